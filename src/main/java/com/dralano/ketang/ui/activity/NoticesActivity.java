/*
 * Shows system messages with the oldest at the top, loading older batches when the user scrolls
 * up. oldestTime starts at the current time and is the cursor given to presenter.loadList.
 * renderList either replaces the list or prepends to it, then moves the cursor to the first item's
 * creation time. Tapping an item opens a screen chosen by its type; type 2 first loads the course
 * and then shows an operation menu. A first load also posts a PageTypeEvent for the find page.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.NoticeListAdapter;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityCommonListBinding;
import com.dralano.ketang.presenter.LessonListContract;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.ui.fragment.OperateCourseFragment;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息页面
 */
public class NoticesActivity extends MVPActivity<ActivityCommonListBinding, LessonListContract.Presenter>
        implements LessonListContract.View2 {
    private NoticeListAdapter noticeAdapter;
    private OperateCourseFragment courseOperateFragment;
    /**
     * Creation time of the earliest loaded item (current time before any load); it is the cursor
     * for the next upward fetch.
     */
    private long oldestTime;
    /**
     * Biz id of the type-2 item whose course is being loaded for renderCourse.
     */
    private int pendingBizId;

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        showLoading();
        oldestTime = System.currentTimeMillis();
        // true marks this as the initial load, so renderList replaces the data.
        presenter.loadList(oldestTime, true);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.system_message);
        // Pull-to-refresh is off; new data comes only through upward fetching.
        binding.lyRefresh.setEnabled(false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setVisibility(View.GONE);
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.dp_20);
        int topSpace = getResources().getDimensionPixelSize(R.dimen.dp_13);
        binding.rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setDividerSize(itemSpace)
                .setSideSpacing(topSpace)
                .build());
        noticeAdapter = new NoticeListAdapter();
        EmptyView emptyView = new EmptyView(this);
        emptyView.setPictureAndTip(R.mipmap.ic_file_empty,
                getString(R.string.tip_empty_notice_list));
        noticeAdapter.setEmptyView(emptyView);
        binding.rvList.setAdapter(noticeAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        noticeAdapter.setOnItemChildClickListener(this::onNoticeItemClick);
        // Fires when the user nears the top and fetches older messages.
        noticeAdapter.setUpFetchListener(this::loadMoreNotices);
    }

    @Override
    protected LessonListContract.Presenter createPresenter() {
        return new LessonListContract.Presenter(this);
    }

    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ly_content) {
            FeedItem feedItem = noticeAdapter.getItem(position);
            if (feedItem != null) {
                // 1 opens the web link; 2 loads the course; 3 and 6 open a course record; 4 and 7
                // open a micro course; 5 opens the feedback reply; 8 opens a shared record; any
                // other type is ignored.
                switch (feedItem.getItemType()) {
                    case 1:
                        WebViewActivity.start(getContext(), null, feedItem.getBizUrl());
                        break;
                    case 2:
                        pendingBizId = feedItem.getBizId();
                        presenter.loadCourse(pendingBizId);
                        break;
                    case 3:
                    case 6:
                        CourseRecordDetailActivity.startWithRecordId(getContext(),
                                feedItem.getBizId());
                        break;
                    case 4:
                    case 7:
                        MicroCourseDetailActivity.launch(getContext(), feedItem.getBizId());
                        break;
                    case 5:
                        FeedbackReplyActivity.startWithBean(getContext(),
                                feedItem.getFeedbackReplyBean());
                        break;
                    case 8:
                        CourseRecordDetailActivity.startWithShareRecordId(getContext(), feedItem.getBizId());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void loadMoreNotices() {
        // Marks a fetch in progress until renderList clears it.
        noticeAdapter.setUpFetching(true);
        presenter.loadList(oldestTime, false);
    }

    @Override
    public void renderCourse(CourseBean bean) {
        // A null course or id 0 is taken as deleted, and only a toast is shown.
        if (bean == null || bean.getId() == 0) {
            ToastUtil.showAppShortToast("课程已删除");
            return;
        }

        // One menu fragment is created and reused for every course.
        if (courseOperateFragment == null) {
            courseOperateFragment = new OperateCourseFragment();
        }
        courseOperateFragment.showOperateMenuFor(getSupportFragmentManager(), bean);
    }

    @Override
    public void renderList(ListResponse<FeedItem> data, boolean isRefresh) {
        List<FeedItem> list = data.getList();
        // The first load replaces the data and scrolls to the last row, the newest message.
        if (isRefresh) {
            noticeAdapter.setNewData(list);
            if (noticeAdapter.getItemCount() > 0) {
                binding.rvList.scrollToPosition(noticeAdapter.getItemCount() - 1);
            }
            binding.rvList.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_FIND_PAGE));
        } else {
            if (list != null) {
                // Older messages go in at index 0, above the rows already shown.
                noticeAdapter.addData(0, list);
            }
        }
        // An empty or null batch leaves the cursor unchanged; otherwise the first (oldest) item's
        // creation time becomes the next cursor.
        if (list != null && !list.isEmpty()) {
            oldestTime = (data.getList().get(0)).getCreatedDate();
        }
        // The last batch turns upward fetching off; otherwise it stays on and the in-progress flag
        // is cleared so the next fetch can start.
        if (data.isEnd()) {
            noticeAdapter.setUpFetchEnable(false);
        } else {
            noticeAdapter.setUpFetchEnable(true);
            noticeAdapter.setUpFetching(false);
        }
    }
}
