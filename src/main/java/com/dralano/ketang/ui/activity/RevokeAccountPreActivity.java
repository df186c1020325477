/*
 * Shows the classes handed over from RevokeAccountActivity, and the user must deal with each one
 * before revocation can go on. The list travels inside a serializable AttachInfo extra and fills a
 * NeedAlterGroupAdapter below an explanatory header. A tap opens AlterGroupManagerActivity in
 * demote mode for that class and remembers the row's position. When a PageTypeEvent of the
 * alter-group-list type arrives on the main thread, that remembered row is removed. Once the list
 * is empty, mobile verification for revocation starts if a user is logged in, and this screen
 * closes.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.NeedAlterGroupAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityRevokeAccountPreBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevokeAccountPreActivity extends VBaseActivity<ActivityRevokeAccountPreBinding> {
    private NeedAlterGroupAdapter adapter;
    /**
     * Position of the last tapped row, read back by onPageRefresh to decide which row to drop.
     */
    private int selectedPosition;

    public static void start(@NonNull Context context, List<ClassBean> list) {
        Intent intent = new Intent(context, RevokeAccountPreActivity.class);
        // Wrapping the list in AttachInfo lets it pass through the intent as a single Serializable
        // extra.
        intent.putExtra("attachInfo", new AttachInfo(list));
        context.startActivity(intent);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        Intent intent = getIntent();
        AttachInfo attachInfo = (AttachInfo) intent.getSerializableExtra("attachInfo");
        if (attachInfo != null) {
            adapter.setNewData(attachInfo.getList());
        }
        finishIfEmpty();
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so the subscription lasts for the whole
        // life of the activity.
        EventBus.getDefault().register(this);

        binding.lyTlb.tvTitleBarTitle.setText(R.string.group_manager_alter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(this, R.color.divider_line))
                .setDividerSize(1)
                .build());
        adapter = new NeedAlterGroupAdapter();
        // The header is a plain TextView and not part of the adapter's data, so it does not count
        // toward the emptiness check in finishIfEmpty.
        adapter.addHeaderView(createEmptyView());
        binding.rvList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void finishIfEmpty() {
        if (adapter.getData().isEmpty()) {
            if (UserSession.isLoggedIn()) {
                VerifyMobileActivity.startRevokeAccount(this, UserSession.getCurrentUser().getMobile());
            }
            finish();
        }
    }

    private View createEmptyView() {
        TextView textView = new TextView(this);
        textView.setText(R.string.tip_revoke_need_alter_manager);
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(this, R.color.CE));
        // 15 dp is converted to pixels for the current screen density; at density 2.0 this gives
        // 30 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        ClassBean item = this.adapter.getItem(position);
        if (item != null) {
            AlterGroupManagerActivity.startDemote(this, item.getClassId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(PageTypeEvent event) {
        // Other page types are ignored, so only a finished alter-group change shrinks the list.
        if (event.isType(PageTypeEvent.TYPE_ALTER_GROUP_LIST)) {
            adapter.remove(selectedPosition);
            finishIfEmpty();
        }
    }

    private static class AttachInfo implements Serializable {
        private static final long serialVersionUID = -4302670402350915784L;

        private final List<ClassBean> list;

        public AttachInfo(List<ClassBean> list) {
            this.list = list;
        }

        public List<ClassBean> getList() {
            return list;
        }
    }
}
