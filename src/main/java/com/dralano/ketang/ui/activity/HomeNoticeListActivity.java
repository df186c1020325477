/*
 * Lists home-school notices in pages, with pull-to-refresh and load-more, and lets the user
 * release new notices or remove one. Page 1 replaces the list and stops the spinner, later pages
 * append, and errors are routed the same way. Deleting asks for confirmation; the presenter's
 * callback showNoticeMarked then drops the item and shows a re-edit header for three minutes. The
 * release menu offers camera, gallery or text only; picked photos come back through
 * onActivityResult and open the editor with them as attachments. EventBus events hide the header
 * or reload page 1, the reload being posted by HomeNoticeRangeActivity after a batch submit.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.HomeNoticeAdapter;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bean.event.ReloadEvent;
import com.dralano.ketang.presenter.NoticePagingContract;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.AttachmentMenuDialog;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNoticeListActivity extends BaseActivity<NoticePagingContract.NoticePresenter>
        implements NoticePagingContract.NoticeView, SwipeRefreshLayout.OnRefreshListener {

    private ImageView titleRightIcon;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeNoticeAdapter adapter;
    private View reeditHeader;

    /**
     * Shared by showReeditHeader, onDestroy and the ReloadEvent handler; created once and
     * restarted for each deletion.
     */
    private CountDownTimer hideReeditTimer;
    /**
     * Id of the last removed notice, which the re-edit header opens in the editor.
     */
    private int reeditId;

    private void autoRefresh() {
        // Shows the spinner by hand, because setRefreshing does not call onRefresh itself.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void onEmptyViewClick(View view) {
        // The empty view's button acts like the title bar's release icon.
        titleRightIcon.callOnClick();
    }

    private void onReleaseClick(View view) {
        showReleaseMenu();
    }

    private void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            confirmDelete(position);
        }
    }

    private void onReeditClick(View view) {
        ReleaseHomeNoticeActivity.startEdit(this, reeditId);
    }

    private void onReleaseTypeSelected(int index) {
        // Index 0 opens the camera with request code 1001, index 1 opens the gallery with 1002,
        // and any other index opens the text-only editor.
        if (index == 0) {
            CameraActivity.startPreview(this, 1001);
        } else if (index == 1) {
            GalleryActivity.startPreview(this, 1002);
        } else {
            ReleaseHomeNoticeActivity.start(this);
        }
    }

    private void showReeditHeader() {
        // Inflated once and reused, so the header and its click listener survive across deletions.
        if (reeditHeader == null) {
            reeditHeader = getLayoutInflater().inflate(R.layout.layout_notice_list_reedit, recyclerView, false);
            reeditHeader.findViewById(R.id.tv_reedit).setOnClickListener(this::onReeditClick);
        }
        // Added only when no header is present, so repeated deletions never stack headers.
        if (adapter.getHeaderLayoutCount() == 0) {
            if (recyclerView.canScrollVertically(-1)) {
                adapter.addHeaderView(reeditHeader);
            } else {
                adapter.addHeaderView(reeditHeader);
                // When the list is already at the top, scrolls to position 0 so the new header is
                // in view; otherwise the user's position is kept.
                recyclerView.scrollToPosition(0);
            }
        }

        // Hides the re-edit header after three minutes
        if (hideReeditTimer == null) {
            // 3 * 60 * 1000 = 180000 ms. The 1000 ms tick does nothing; only onFinish matters.
            hideReeditTimer = new CountDownTimer(3 * 60 * 1000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (reeditHeader != null) {
                        adapter.removeHeaderView(reeditHeader);
                    }
                }
            };
        }
        // Cancelling and then starting restarts the countdown, so a second deletion gives the
        // header a fresh three minutes.
        hideReeditTimer.cancel();
        hideReeditTimer.start();
    }

    private AttachmentMenuDialog releaseMenu;

    private void showReleaseMenu() {
        if (releaseMenu == null) {
            releaseMenu = new AttachmentMenuDialog(this, true, this::onReleaseTypeSelected);
        }
        releaseMenu.show();
    }

    private void confirmDelete(final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.tip_delete_home_notice)
                .setPositiveButton(R.string.ensure, (dialog, which) -> deleteNotice(position, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void deleteNotice(final int position, DialogInterface dialog, int which) {
        // When the position no longer maps to an item, for example after the list changed while
        // the dialog was open, getItem may give null and nothing is sent.
        MessageItem item = adapter.getItem(position);
        if (item != null) {
            // Passes both the id and the position; the result arrives in showNoticeMarked.
            presenter.markNoticeRead(item.getId(), position);
        }
    }

    @Override
    public void showNoticePage(ListResponse<MessageItem> response, int pageNo) {
        // Page 1 means a refresh: the data is replaced and the spinner stopped.
        if (pageNo == 1) {
            adapter.setNewData(response.getList());
            refreshLayout.setRefreshing(false);
        } else {
            adapter.addData(response.getList());
        }
        // On the last page the adapter stops asking for more; otherwise it can request the next
        // page when scrolled to the end.
        if (response.isEnd()) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // The list stays hidden from initViews until the first page arrives, so the empty view
        // does not flash before loading.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new NoticePagingContract.NoticePresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Posted so that the spinner starts after the layout pass.
        refreshLayout.post(this::autoRefresh);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(R.string.home_school_notice);
        titleRightIcon = findViewById(R.id.iv_title_bar_right);
        titleRightIcon.setImageResource(R.mipmap.ic_tlb_release);
        titleRightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        refreshLayout = findViewById(R.id.ly_refresh);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int divideColor = ContextCompat.getColor(this, R.color.divider_line);
        recyclerView.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(divideColor).setDividerSize(1).build());
        adapter = new HomeNoticeAdapter();
        adapter.setEnableLoadMore(true);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setPictureTipAndButton(R.mipmap.ic_empty_order_list,
                getString(R.string.here_nothing), getString(R.string.release_notice));
        emptyView.setButtonClickListener(this::onEmptyViewClick);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoticeMarked(int id, int pos) {
        // Removes the notice by id, not by the position passed in.
        adapter.removeNotice(id);
        reeditId = id;
        showReeditHeader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes return photo paths under "data_photo_list"; a cancelled pick or a
        // missing list opens nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1001 || requestCode == 1002) && data != null) {
            List<String> stringList = data.getStringArrayListExtra("data_photo_list");
            if (stringList != null) {
                ArrayList<ImageBean> imageBeanList = new ArrayList<>();
                for (String str : stringList) {
                    imageBeanList.add(new ImageBean(str));
                }
                ReleaseHomeNoticeActivity.startWithAttachments(this, imageBeanList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notice_list);
        // Registered here and unregistered in onDestroy, which ties both subscriber methods to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps onFinish from touching the adapter after destruction.
        if (hideReeditTimer != null) {
            hideReeditTimer.cancel();
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        titleRightIcon.setOnClickListener(this::onReleaseClick);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void showNoticePageError(int pageNo) {
        // A failed page 1 only stops the spinner and keeps the current items; a failed later page
        // marks load-more as failed so the user can retry.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHideReeditEvent(ReloadEvent event) {
        if (hideReeditTimer != null) {
            // Calls onFinish directly to remove the header now, then cancels so the countdown will
            // not fire again.
            hideReeditTimer.onFinish();
            hideReeditTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        // Only the home-notice list type triggers a reload; other page types are ignored.
        if (event.getType() == PageTypeEvent.TYPE_HOME_NOTICE_LIST) {
            presenter.loadFirstPage();
        }
    }
}
