/*
 * Shows a paged list of micro courses with pull-to-refresh, load-more, a search header, and an
 * empty view whose button opens course selection. The PagedListContract presenter fetches pages.
 * renderPage and renderPageError update the adapter and spinner by page number: page 1 replaces
 * the list and later pages append. Opening a course records it and its position, so a later
 * CourseListEvent can update or remove that row. EventBus registration happens in initViews and is
 * undone in onDestroy.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.MicroCourseAdapter;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.bean.event.CourseListEvent;
import com.dralano.ketang.databinding.ActivityMyMicroCourseBinding;
import com.dralano.ketang.presenter.PagedListContract;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的微课
 */
public class MyMicroCourseActivity extends MVPActivity<ActivityMyMicroCourseBinding, PagedListContract.Presenter>
        implements PagedListContract.View2, SwipeRefreshLayout.OnRefreshListener {
    private MicroCourseAdapter courseAdapter;
    /**
     * Course opened from this list; its identity is compared with the row at selectedPosition
     * before any event is applied.
     */
    private VideoRecordBean selectedCourse;
    private int selectedPosition;

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        //布局完成后显示刷新并加载第一页
        binding.lyRefresh.post(this::refreshOnStart);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        binding.lyTlb.ltvUpdateTitle.setText(R.string.my_micro_course);
        // Hidden until the first page arrives in renderPage.
        binding.rvList.setVisibility(View.GONE);
        //RecyclerView
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(ListItemDecoration.newBuilder().setColor(ContextCompat.getColor(this,
                R.color.divider_line)).setDividerSize(1).build());
        courseAdapter = new MicroCourseAdapter();
        courseAdapter.setEmptyView(createEmptyView());
        // The search bar sits in the adapter header, above every course row.
        courseAdapter.setHeaderView(createSearchHeader());
        courseAdapter.setEnableLoadMore(true);
        binding.rvList.setAdapter(courseAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.lyTlb.ivTitleBarRight.setOnClickListener(this::onCreateClick);
        binding.lyRefresh.setOnRefreshListener(this);
        courseAdapter.setOnLoadMoreListener(this::onLoadMore, binding.rvList);
        courseAdapter.setOnItemClickListener(this::onCourseClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void renderPage(int pageNo, ListResponse<VideoRecordBean> data) {
        // Page 1 replaces the data and stops the refresh spinner; any other page appends.
        if (pageNo == 1) {
            courseAdapter.setNewData(data.getList());
            binding.lyRefresh.setRefreshing(false);
        } else {
            courseAdapter.addData(data.getList());
        }
        // On the last page load-more is ended with the footer hidden; otherwise it is marked
        // complete so the next page can be requested.
        if (data.isEnd()) {
            courseAdapter.loadMoreEnd(true);
        } else {
            courseAdapter.loadMoreComplete();
        }
        binding.rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderPageError(int pageNo) {
        // A failed first page only stops the spinner; a failed later page puts the adapter in its
        // load-more failure state.
        if (pageNo == 1) {
            binding.lyRefresh.setRefreshing(false);
        } else {
            courseAdapter.loadMoreFail();
        }
    }

    private void onCreateClick(View view) {
        openSelectCourse();
    }

    private void onLoadMore() {
        presenter.loadNextPage();
    }

    private void onCourseClick(BaseQuickAdapter adapter, View view, int position) {
        VideoRecordBean bean = courseAdapter.getItem(position);
        // Set even when the item is null, which clears an earlier selection.
        selectedCourse = bean;
        if (bean != null) {
            selectedPosition = position;
            MicroCourseDetailActivity.launch(this, bean.getRecordId());
        }
    }

    private void openSelectCourse() {
        SelectCourseActivity.launch(this);
    }

    private View createEmptyView() {
        return new EmptyView(this).setPictureTipAndButton(R.mipmap.ic_micro_empty,
                getString(R.string.tip_empty_micro_content), "做微课")
                .setButtonClickListener(this::onEmptyActionClick);
    }

    private View createSearchHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.layout_search_entry_bar,
                binding.rvList, false);
        TextView titleView = headerView.findViewById(R.id.tv_search_entry);
        titleView.setText(R.string.hint_search_edit_micro_course);
        headerView.findViewById(R.id.ly_search_entry).setOnClickListener(this::openSearch);
        return headerView;
    }

    private void onEmptyActionClick(View view) {
        openSelectCourse();
    }

    @Override
    protected PagedListContract.Presenter createPresenter() {
        return new PagedListContract.Presenter(this);
    }

    private void openSearch(View view) {
        // Cleared so CourseListEvents that follow a search are ignored.
        selectedCourse = null;
        SearchTypeActivity.startMicroCourseSearch(this);
    }

    /**
     * 微课操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMicroCourse(CourseListEvent event) {
        // Type 110 replaces the row at selectedPosition with the attached data, and does nothing
        // when there is none; type 120 removes that row. Events are ignored unless that row still
        // holds the course opened from this list.
        if (selectedCourse == null || courseAdapter.getItem(selectedPosition) != selectedCourse) {
            return;
        }
        if (event.isType(CourseListEvent.TYPE_UPDATE)) {
            //刷新数据
            if (event.getAttachData() != null) {
                courseAdapter.setData(selectedPosition, event.getAttachData());
                // Re-read because setData put a new object in the row, and the identity check
                // needs the current one.
                selectedCourse = courseAdapter.getItem(selectedPosition);
            }
        } else if (event.isType(CourseListEvent.TYPE_DELETE)) {
            //删除后移除对应条目
            courseAdapter.remove(selectedPosition);
            // Cleared so further events for the removed row are ignored.
            selectedCourse = null;
        }
    }

    private void refreshOnStart() {
        // The spinner is turned on here because a programmatic start does not trigger the refresh
        // callback.
        binding.lyRefresh.setRefreshing(true);
        onRefresh();
    }
}
