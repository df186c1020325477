/*
 * Shows the user's course list as a two-column grid with a header, pull-to-refresh and paged
 * loading, fed by the presenter through showPage and showPageError. Later changes arrive as
 * EventBus events (rename, delete, update progress, copy, web login counts). When an event
 * concerns the course last tapped, it is applied to the adapter in place; otherwise the list is
 * reloaded from page 1. selectedIndex and selectedCourse hold that last tapped course and are
 * shared by the click handlers and the event handlers. redPointCount tracks unread shared courses
 * and is reposted as a RedPointEvent after each change.
 */
package com.dralano.ketang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.adatper.CourseAdapter;
import com.dralano.ketang.bean.AppUpdateInfo;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.CourseListBean;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bean.event.CourseIdEvent;
import com.dralano.ketang.bean.event.CourseRenamedEvent;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bean.event.RedPointEvent;
import com.dralano.ketang.bean.event.SignalEvent;
import com.dralano.ketang.bean.event.SyncScreenEvent;
import com.dralano.ketang.bean.event.UpdateCourseEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.databinding.FragmentMainBinding;
import com.dralano.ketang.databinding.LayoutMainPageListHeadBinding;
import com.dralano.ketang.presenter.CourseHomePresenter;
import com.dralano.ketang.push.PushReceiverService;
import com.dralano.ketang.ui.MVPFragment;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.activity.RenameCourseActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;
import com.dralano.ketang.ui.activity.SearchActivity;
import com.dralano.ketang.ui.activity.SetPasswordActivity;
import com.dralano.ketang.ui.activity.WebLogoutActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.AppUpdateDialog;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.MainPageItemDecoration;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends MVPFragment<FragmentMainBinding, CourseHomePresenter.Presenter>
    implements CourseHomePresenter.View2 {

    /**
     * Header row binding, created by createListHeader from initViews; initListeners and
     * onWebLoginNumEvent dereference it, so it must exist before they run.
     */
    private LayoutMainPageListHeadBinding headBinding;
    private CourseAdapter courseAdapter;
    /**
     * Created on first use and reused for the create, operate and more menus.
     */
    private OperateCourseFragment operateFragment;
    /**
     * Adapter data position of the last tapped course; rename and delete use it to update that row
     * without reloading.
     */
    private int selectedIndex;
    private CourseBean selectedCourse;
    /**
     * Unread shared-course count; showPage overwrites it with the server value, and local reads,
     * deletes and inserts adjust it by one.
     */
    private int redPointCount;

    @Override
    public void showPageError(int currentPage) {
        // Page 1 is a refresh, so only the spinner stops; a failed later page is marked on the
        // adapter's load-more footer instead.
        if (currentPage == 1) {
            binding.lyRefresh.setRefreshing(false);
        } else {
            courseAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLoginSuccess() {
        // Opens SetPasswordActivity for the current user, with the argument 2, only while a
        // session exists.
        if (UserSession.isLoggedIn()) {
            SetPasswordActivity.start(getContext(), UserSession.getCurrentUser(), 2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before the views exist, and unregistered in onDestroy.
        EventBus.getDefault()
            .register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(PageTypeEvent typeEvent) {
        // Scrolls back to the top only when no course is selected; the list reloads in either
        // case.
        if (typeEvent.isType(PageTypeEvent.TYPE_MAIN_PAGE)) {
            if (selectedCourse == null) {
                binding.rvCourse.smoothScrollToPosition(0);
            }
            presenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLoginNumEvent(ClassCountEvent event) {
        // Screen sync counts as on when the class count is above zero, and a SyncScreenEvent is
        // posted only when that state flips. For example, counts 0 then 2 post true once, while 2
        // then 3 post nothing. The header label and its visibility follow the login count, not the
        // class count.
        boolean webSyncScreen = event.getClassNum() > 0;
        if (webSyncEnabled != webSyncScreen) {
            webSyncEnabled = webSyncScreen;
            EventBus.getDefault()
                .post(new SyncScreenEvent(webSyncEnabled));
        }
        headBinding.tvWebLogin.setText(getString(R.string.dyna_tip_web_sync_screen, event.getLoginNum()));
        headBinding.tvWebLogin.setVisibility(event.getLoginNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCopyCourse(SignalEvent signalEvent) {
        // Any SignalEvent scrolls to the top and reloads page 1.
        binding.rvCourse.smoothScrollToPosition(0);
        refreshCourses();
    }

    @Override
    public void showPage(CourseListBean bean, int currentPage) {
        List<CourseBean> courseList = bean.getList();
        boolean isEnd = bean.isEnd();
        List<Integer> courseIds = bean.getNotEndCourseIds();
        // Page 1 replaces the data and the set of courses still updating; later pages are
        // appended. The title shows progress and the updating text while any course id is pending.
        if (currentPage == 1) {
            courseAdapter.setNewData(courseList);
            courseAdapter.setUpdateCourseIds(courseIds);
            binding.lyTlb.ltvUpdateTitle.setProgressVisible(!courseAdapter.getUpdateCourseIds()
                .isEmpty());
            binding.lyTlb.ltvUpdateTitle.setText(courseAdapter.getUpdateCourseIds()
                .isEmpty()
                ? R.string.dralano_class : R.string.tip_updating);
            binding.lyRefresh.setRefreshing(false);
            // On an empty first page the floating build button is hidden; the empty view's own
            // button clicks the same title bar action instead.
            binding.btnBuild.setVisibility(courseList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            courseAdapter.addData(courseList);
        }
        if (isEnd) {
            // No more pages, so load-more stops being triggered; otherwise the footer is reset for
            // the next page.
            courseAdapter.loadMoreEnd(true);
        } else {
            courseAdapter.loadMoreComplete();
        }
        binding.rvCourse.setVisibility(View.VISIBLE);
        // Each page, including later ones, replaces the count with the server value before it is
        // posted.
        redPointCount = bean.getNotLookShareCourseCount();
        postRedPointCount(redPointCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameCourse(CourseRenamedEvent event) {
        // The rename is always sent over the socket. The row is updated in place only when it is
        // the selected course; any other course triggers a full reload.
        WebSocketClient2.getInstance()
            .send(new CourseUpdateRequest(event.getCourseId()));
        if (selectedCourse != null && selectedCourse.getId() == event.getCourseId()) {
            selectedCourse.setName(event.getCourseName());
            courseAdapter.refreshItem(selectedIndex);
        } else {
            refreshCourses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCourse(CourseIdEvent courseIdEvent) {
        // A matching delete removes the row at selectedIndex and, if that course was unread,
        // lowers the red point count first. Any other delete reloads the list.
        if (selectedCourse != null && selectedCourse.getId() == courseIdEvent.getCourseId()) {
            if (selectedCourse.isShowRedPoint()) {
                --redPointCount;
                postRedPointCount(redPointCount);
            }
            WebSocketClient2.getInstance()
                .send(new CourseUpdateRequest(selectedCourse.getId()));
            // Clearing the selection means later events for this id no longer match and fall back
            // to a reload.
            selectedCourse = null;
            courseAdapter.remove(selectedIndex);
            if (courseAdapter.getData()
                .isEmpty()) {
                binding.btnBuild.setVisibility(View.GONE);
            }
        } else {
            refreshCourses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourse(UpdateCourseEvent courseEvent) {
        // Item data is merged only when the event adds content (addType above 0) or no longer
        // shows a progress bar; an in-progress event just toggles the updating state below. A
        // known id gets new counts and share name, plus the picture URL only if it is non-empty.
        // An unknown id is inserted at the top of the data, raising the red point count if it is
        // unread.
        if (courseEvent.getAddType() > 0 || !courseEvent.isShowProgressBar()) {
            boolean find = false;
            for (CourseBean item : courseAdapter.getData()) {
                if (item.getId() == courseEvent.getCourseId()) {
                    find = true;
                    if (!CommonUtil.isEmpty(courseEvent.getPicUrl())) {
                        item.setPicUrl(courseEvent.getPicUrl());
                    }
                    item.setPicCount(courseEvent.getPicCount());
                    item.setAnswerCount(courseEvent.getAnswerCount());
                    item.setShareName(courseEvent.getShareName());
                    break;
                }
            }
            if (!find) {
                CourseBean item = new CourseBean();
                item.setId(courseEvent.getCourseId());
                item.setName(courseEvent.getCourseName());
                item.setPicUrl(courseEvent.getPicUrl());
                item.setType(courseEvent.getShareState());
                item.setPicCount(courseEvent.getPicCount());
                item.setAnswerCount(courseEvent.getAnswerCount());
                item.setShareName(courseEvent.getShareName());

                if (item.isShowRedPoint()) {
                    ++redPointCount;
                    postRedPointCount(redPointCount);
                }
                courseAdapter.addData(0, item);
                binding.btnBuild.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every event, so the title's progress and text are recomputed the same way as in
        // showPage.
        courseAdapter.setCourseUpdating(courseEvent.getCourseId(), courseEvent.isShowProgressBar());
        binding.lyTlb.ltvUpdateTitle.setProgressVisible(!courseAdapter.getUpdateCourseIds()
            .isEmpty());
        binding.lyTlb.ltvUpdateTitle.setText(courseAdapter.getUpdateCourseIds()
            .isEmpty() ? R.string.dralano_class : R.string.tip_updating);
        showConvertError(courseEvent);
    }

    @Override
    public void showCourseList(AppUpdateInfo bean) {
        // Shows the app update dialog only when the info reports an update and the fragment still
        // has a context.
        if (bean != null && bean.isUpdate()) {
            if (getContext() != null) {
                new AppUpdateDialog(getContext()).showUpdate(bean);
            }
        }
    }

    private void showConvertError(@NonNull UpdateCourseEvent courseEvent) {
        // Acts only on failed conversions: it may first remove the course, then shows the error on
        // the top activity, or on the one below it when the top is a LectureActivity.
        if (!courseEvent.hasWareConvertFail()) {
            return;
        }
        if (courseEvent.isDeleteCourse()) {
            courseAdapter.removeCourse(courseEvent.getCourseId());
        }
        Activity topActivity = ElsApplication.getInstance()
            .getTopActivity();
        if (topActivity instanceof LectureActivity) {
            topActivity = ElsApplication.getInstance()
                .getPreviousActivity();
        }
        if (topActivity != null) {
            new AlertDialog.Builder(topActivity).setTitle("错误提示")
                .setMessage(courseEvent.getErrorInfo())
                .setPositiveButton(getString(R.string.ensure), null)
                .show();
        }
    }

    private View createEmptyView() {
        EmptyView emptyView = new EmptyView(getContext()).setPictureTipAndButton(R.mipmap.ic_search_fail,
                getString(R.string.tip_empty_course_list), getString(R.string.new_build_course))
            .setButtonClickListener(v -> onEmptyViewAddClick(v));
        return emptyView;
    }

    private View createListHeader() {
        // Inflated against the RecyclerView for layout parameters but not attached, because the
        // adapter adds it as the header.
        headBinding = LayoutMainPageListHeadBinding.inflate(getLayoutInflater(), binding.rvCourse, false);
        return headBinding.getRoot();
    }

    private void initPush() {
        // Starts the push SDK and routes its messages to PushReceiverService; initViews calls this
        // first.
        PushManager.getInstance()
            .initialize(getContext(), null);
        PushManager.getInstance()
            .registerPushIntentService(getContext(), PushReceiverService.class);
    }

    private void postRedPointCount(int number) {
        // Only the posted value is clamped, not the field; e.g. a field of -1 after extra
        // decrements still posts 0.
        if (number < 0) {
            number = 0;
        }
        EventBus.getDefault()
            .post(new RedPointEvent(0, number));
    }

    private boolean rejectIfHelpCourse(String dappName) {
        // When the selected course is a help course, shows a toast naming the blocked action and
        // returns true so the caller stops.
        if (selectedCourse != null && selectedCourse.isHelpCourse()) {
            String tip = getString(R.string.dyna_help_course_not_opt, dappName);
            ToastUtil.showAppShortToast(tip);
            return true;
        }
        return false;
    }

    private void onEmptyViewAddClick(View v) {
        // 跟新建课程按钮点击操作一致
        binding.lyTlb.ivTitleBarRight.callOnClick();
    }

    private void onCourseItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection is recorded before branching, so the menus and later rename/delete events
        // see this course.
        selectedIndex = position;
        selectedCourse = courseAdapter.getItem(position);
        if (view.getId() == R.id.ly_item) {
            // Opening an unread item marks it read, also notifies the presenter if it is a shared
            // course, and lowers the red point count before the operate menu opens.
            if (selectedCourse.isShowRedPoint()) {
                if (selectedCourse.isShareCourse()) {
                    presenter.updateCourse(selectedCourse.getId());
                }
                courseAdapter.markItemRead(position, selectedCourse);
                --redPointCount;
                postRedPointCount(redPointCount);
            }
            showCourseOperations();
        } else if (view.getId() == R.id.iv_more) {
            showMoreOperations();
        } else if (view.getId() == R.id.tv_title) {
            renameCourse();
        }
    }

    private void renameCourse() {
        if (rejectIfHelpCourse(getString(R.string.rename_course))) {
            return;
        }
        if (selectedCourse != null) {
            RenameCourseActivity.start(getContext(), selectedCourse);
        }
    }

    private void showCreateCourse() {
        if (operateFragment == null) {
            operateFragment = new OperateCourseFragment();
        }
        operateFragment.showAddWareMenuFor(getChildFragmentManager());
    }

    private void showCourseOperations() {
        if (operateFragment == null) {
            operateFragment = new OperateCourseFragment();
        }
        operateFragment.showOperateMenuFor(getChildFragmentManager(), selectedCourse);
    }

    private void showMoreOperations() {
        if (operateFragment == null) {
            operateFragment = new OperateCourseFragment();
        }
        operateFragment.showMoreMenuFor(getChildFragmentManager(), selectedCourse);
    }

    private void openScanCode(View view) {
        startActivity(new Intent(getContext(), ScanCodeActivity.class));
    }

    private void openSearch(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    private void openWebLogout(View view) {
        startActivity(new Intent(getContext(), WebLogoutActivity.class));
    }

    private void loadMoreCourses() {
        presenter.loadMore();
    }

    private void refreshCourses() {
        presenter.refresh();
    }

    private void triggerAddCourse(View v) {
        // 跟新建课程按钮点击操作一致
        binding.lyTlb.ivTitleBarRight.callOnClick();
    }

    private void onCreateCourseClick(View v) {
        // 创建课程
        selectedCourse = null;
        showCreateCourse();
        MobclickAgent.onEvent(getContext(), "create_course");
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        binding.lyTlb.ivTitleBarLeft.setOnClickListener(view -> openScanCode(view));
        binding.lyTlb.ivTitleBarRight.setOnClickListener(view -> onCreateCourseClick(view));
        headBinding.lySearchBar.tvSearchEntry.setOnClickListener(view -> openSearch(view));
        headBinding.tvWebLogin.setOnClickListener(view -> openWebLogout(view));
        binding.btnBuild.setOnClickListener(view -> triggerAddCourse(view));
        binding.lyRefresh.setOnRefreshListener(() -> refreshCourses());
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onCourseItemChildClick(adapter, view, position);
        });
        // Load-more is tied to rvCourse, so scrolling near the end calls the presenter's loadMore.
        courseAdapter.setOnLoadMoreListener(() -> loadMoreCourses(), binding.rvCourse);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // The spinner is shown before the first refresh; showPage or showPageError for page 1
        // turns it off. Update info and user data load at the same time.
        binding.lyRefresh.setRefreshing(true);
        presenter.refresh();
        presenter.loadAndroidInfo();
        presenter.loadUser();
    }

    @Override
    protected CourseHomePresenter.Presenter createPresenter() {
        return new CourseHomePresenter.Presenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Platform config is fetched again on every resume.
        presenter.loadPlatformConfig();
    }

    @Override
    public void initViews() {
        initPush();

        binding.lyTlb.ltvUpdateTitle.setText(R.string.dralano_class);
        binding.lyTlb.ltvUpdateTitle.setProgressVisible(false);
        binding.lyTlb.ivTitleBarLeft.setImageResource(R.mipmap.ic_scan_code);
        binding.lyTlb.ivTitleBarRight.setImageResource(R.mipmap.ic_tbar_build_course);
        // Hidden until showPage first makes it visible.
        binding.rvCourse.setVisibility(View.GONE);
        binding.btnBuild.setRecyclerView(binding.rvCourse);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.rvCourse.setLayoutManager(layoutManager);
        // 12dp converted to pixels for the grid spacing, e.g. 36 px on a screen with density 3.0.
        int spaceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f,
            getResources().getDisplayMetrics());
        binding.rvCourse.addItemDecoration(new MainPageItemDecoration(spaceSize));
        courseAdapter = new CourseAdapter();
        courseAdapter.setEnableLoadMore(true);
        courseAdapter.setHeaderView(createListHeader());
        courseAdapter.setEmptyView(createEmptyView());
        binding.rvCourse.setAdapter(courseAdapter);
        // the counts the socket reported on connecting (posted sticky) may have come before this screen
        ClassCountEvent counts = EventBus.getDefault().getStickyEvent(ClassCountEvent.class);
        if (counts != null) {
            onWebLoginNumEvent(counts);
        }
    }

    /**
     * Static, so its value is shared across instances and readable from elsewhere; in this class
     * only onWebLoginNumEvent writes it.
     */
    static public boolean webSyncEnabled = false;
}
