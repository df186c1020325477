/*
 * Fills the two @BindView fields of SearchFriendActivity by looking up their views by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.SearchFriendView;

import edu.dralano.ketang.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different class,
        // and the quoted field name appears in the error.
        target.edtSearchBox = Utils.findRequiredViewAsType(source, R.id.edt_search_box, "field 'edtSearchBox'", EditTextWithClear.class);
        target.vSearchFriend = Utils.findRequiredViewAsType(source, R.id.v_search_friend, "field 'vSearchFriend'", SearchFriendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearchBox = null;
        target.vSearchFriend = null;
    }
}
