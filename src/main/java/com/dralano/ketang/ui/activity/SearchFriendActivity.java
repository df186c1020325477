/*
 * Searches a contact list passed in by the caller and filters it in a SearchFriendView as the user
 * types. start wraps the list in SearchSourceData, which travels in the Intent as a Serializable
 * extra under "sourceData". initViews reads the list back, warns with a toast when it is missing
 * or empty, and wires the box so each trimmed key is searched and an empty key clears the view.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.BindView;

import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.ui.HideSoftKeyboardActivity;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.SearchFriendView;

import edu.dralano.ketang.R;

import java.io.Serializable;
import java.util.List;

public class SearchFriendActivity extends HideSoftKeyboardActivity {

    @BindView(R.id.edt_search_box)
    EditTextWithClear edtSearchBox;
    @BindView(R.id.v_search_friend)
    SearchFriendView vSearchFriend;

    private List<ContactListItem> friends;

    public static void start(Context context, SearchSourceData source) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        intent.putExtra("sourceData", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
    }

    @Override
    protected void initViews() {
        SearchSourceData source = (SearchSourceData) getIntent().getSerializableExtra("sourceData");
        if (source != null) {
            friends = source.getList();
        }
        // A missing or empty source only shows a toast; the screen still opens and the watcher is
        // still attached.
        if (friends == null || friends.isEmpty()) {
            ToastUtil.showAppShortToast("搜索源数据为空");
        }

        edtSearchBox.setCompoundDrawableLeft(R.mipmap.ic_search_type_friend);
        edtSearchBox.setHint(R.string.hint_search_edit_friend);
        edtSearchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String keywords = s.toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    vSearchFriend.clearSearch();
                } else {
                    vSearchFriend.search(friends, keywords);
                }
            }
        });
    }

    /**
     * Wraps the list so it can pass through the Intent as one Serializable. Its elements are
     * serialized with it, so ContactListItem must be serializable for the extra to be written.
     */
    public static class SearchSourceData implements Serializable {
        /**
         * A fixed version id keeps earlier serialized forms readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 3367837457029773619L;

        private List<ContactListItem> list;

        public SearchSourceData(List<ContactListItem> list) {
            this.list = list;
        }

        public List<ContactListItem> getList() {
            return list;
        }
    }
}
