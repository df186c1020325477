/*
 * Shows the user's classes and groups in a swipe-to-refresh list backed by SchoolClassPresenter:
 * onRefresh calls loadSchoolClasses, the presenter hands the list back through showGroups, and
 * hideLoading stops the spinner. The list stays hidden until the first results arrive, and it
 * carries a search bar as its header and a "build" prompt as its empty view. The title bar's left
 * icon opens the code scanner and its right icon opens class creation; the empty view's button
 * reuses the right icon's click. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, so a class-list PageTypeEvent reloads the list from elsewhere in the app.
 */
package com.dralano.ketang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.ClassInfoAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.SchoolClassPresenter;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.BuildClassActivity;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;
import com.dralano.ketang.ui.activity.SearchActivity;
import com.dralano.ketang.widget.EmptyView;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassFragment extends BaseFragment<SchoolClassPresenter.Presenter> implements SchoolClassPresenter.View2, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.rv_class_list)
    RecyclerView rvClassList;
    @BindView(R.id.ly_refresh)
    SwipeRefreshLayout lyRefresh;
    /**
     * Created in initData; showGroups and the item click listener both use it, so neither may run
     * before initData.
     */
    private ClassInfoAdapter classInfoAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        tvTitleBarTitle.setText(R.string.class_and_group);
        ivTitleBarLeft.setImageResource(R.mipmap.ic_scan_code);
        ivTitleBarLeft.setOnClickListener(this);
        ivTitleBarRight.setImageResource(R.mipmap.ic_tbar_build_class);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setOnClickListener(this);
    }

    /**
     * The adapter shows this view when it has no data; its button forwards to the same path as the
     * title-bar build icon.
     */
    private View createEmptyView() {
        EmptyView emptyView = new EmptyView(getContext());
        return emptyView.setPictureTipAndButton(R.mipmap.ic_search_fail, getString(R.string.tip_empty_class_and_group), getString(R.string.new_build))
                .setButtonClickListener(view -> triggerBuildClick(view));
    }

    private View createSearchHeaderView() {
        // The inflate call passes rvClassList as parent with attachToRoot false, so the header
        // gets RecyclerView layout params while the adapter stays the one that adds it.
        View searchEntryView = getLayoutInflater().inflate(R.layout.layout_search_entry_bar, rvClassList, false);
        searchEntryView.findViewById(R.id.v_divider_search_bar).setVisibility(View.VISIBLE);
        searchEntryView.findViewById(R.id.ly_search_entry).setOnClickListener(v -> openSearch(v));
        return searchEntryView;
    }

    private void triggerBuildClick(View v) {
        // Going through performClick sends the empty-view button through onClick, so it logs the
        // same analytics event and opens BuildClassActivity just as the title-bar icon does.
        ivTitleBarRight.performClick();
    }

    private void openSearch(View v) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        rvClassList.setLayoutManager(new LinearLayoutManager(getContext()));
        classInfoAdapter = new ClassInfoAdapter(getContext());
        classInfoAdapter.setEmptyView(createEmptyView());
        classInfoAdapter.setHeaderView(createSearchHeaderView());
        rvClassList.setAdapter(classInfoAdapter);
        // The list stays hidden until showGroups first succeeds, so the empty view and header do
        // not flash before any data is loaded.
        rvClassList.setVisibility(View.GONE);
        // Starts the first load through the same path a swipe uses.
        onRefresh();
    }

    @Override
    public void showGroups(List<MultiItemEntity> results) {
        classInfoAdapter.setNewData(results);
        // expandAll runs after setNewData, so every expandable entry in the fresh list starts
        // opened.
        classInfoAdapter.expandAll();
        rvClassList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Clears the swipe spinner after any load, including the initial one and those triggered
        // by events.
        lyRefresh.setRefreshing(false);
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        // The presenter must exist before onRefresh or receiveRefreshEvent calls
        // loadSchoolClasses.
        presenter = new SchoolClassPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lyRefresh.setOnRefreshListener(this);
        // classInfoAdapter must already be built here, so this relies on initData having run
        // before initListeners.
        classInfoAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassBean schoolGroup = (ClassBean) adapter.getItem(position);
        // A position with no item returns null and is ignored rather than opening
        // ClassInfoActivity.
        if (schoolGroup != null) {
            ClassInfoActivity.start(getContext(), schoolGroup);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the two title-bar icons are told apart by view id.
        super.onClick(v);
        if (v.getId() == R.id.iv_title_bar_left) {
            Intent intent = new Intent(getContext(), ScanCodeActivity.class);
            startActivity(intent);
        }else if (v.getId() == R.id.iv_title_bar_right) {
            // Logs the "create_class" analytics event before launching, for both the title-bar
            // icon and the empty-view button.
            MobclickAgent.onEvent(getContext(), "create_class");
            Intent intent = new Intent(getContext(), BuildClassActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is set here, in onCreate, before the base class inflates the fragment's
        // view.
        setLayoutId(R.layout.fragment_class);
        // Pairs with the unregister in onDestroy; without it receiveRefreshEvent would never be
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadSchoolClasses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        // Only class-list events trigger a reload; every other page type is ignored.
        if (event.getType() == PageTypeEvent.TYPE_CLASS_LIST) {
            presenter.loadSchoolClasses();
        }
    }
}
