/*
 * Shows the user's courses in a two-column paged grid. In actionType 0 a tapped course opens for a
 * lecture; in actionType 1 several courses can be selected and sent to a class. The presenter
 * pages the data: showPage fills or extends the adapter and showPageError stops the matching
 * spinner, with page 1 meaning a reload. The send button hands the selected ids to the presenter,
 * and onListLoaded toasts success and closes. While alive the activity is on the EventBus, and
 * onUpdateCourse patches, adds or removes courses as update events come in.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.SelectCourseAdapter;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.CourseListBean;
import com.dralano.ketang.bean.event.UpdateCourseEvent;
import com.dralano.ketang.presenter.PagedListContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.LoadingTextView;
import com.dralano.ketang.widget.MainPageItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCourseActivity extends
    BaseActivity<PagedListContract.PagedListPresenter> implements PagedListContract.PagedListView {

  @BindView(R.id.ltv_update_title)
  LoadingTextView ltvUpdateTitle;
  @BindView(R.id.tv_title_bar_right)
  TextView tvTitleBarRight;
  @BindView(R.id.ly_refresh)
  SwipeRefreshLayout lyRefresh;
  @BindView(R.id.rv_course)
  RecyclerView rvCourse;

  private SelectCourseAdapter courseAdapter;

  /**
   * 0 opens a course for a lecture and 1 selects courses to send to classId; it is read once in
   * onCreate.
   */
  private int actionType;

  /**
   * Passed to every page request: 1 when sending to a class, otherwise the default 0.
   */
  private int listType;
  private int classType;
  /**
   * Only set in mode 1, and onShareClick does nothing while it is 0 or less.
   */
  private int classId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    actionType = getIntent().getIntExtra("actionType", 0);
    if (actionType == 1) {
      classId = getIntent().getIntExtra("classId", 0);
      classType = getIntent().getIntExtra("classType", 0);
      listType = 1;
    }
    setContentView(R.layout.activity_select_course);
    // Registered here and unregistered in onDestroy, so onUpdateCourse stops receiving once the
    // activity is gone.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onPrepare() {
    super.onPrepare();
    presenter = new PagedListContract.PagedListPresenter(this);
  }

  @Override
  protected void initBeforeViews() {
    super.initBeforeViews();
    ltvUpdateTitle.setText(R.string.select_course);
    if (actionType == 1) {
      tvTitleBarRight.setText(R.string.send);
      // Stays disabled until onCourseChildClick sees at least one selected course.
      tvTitleBarRight.setEnabled(false);
      tvTitleBarRight.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void initViews() {
    rvCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // Converts 12dp to pixels for the screen density, for example 36px at a density of 3.0.
    int margin = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    rvCourse.addItemDecoration(new MainPageItemDecoration(margin));
    courseAdapter = new SelectCourseAdapter(actionType == 1);
    courseAdapter.setEnableLoadMore(true);
    rvCourse.setAdapter(courseAdapter);

    // The spinner set here is cleared by showPage or showPageError for page 1.
    lyRefresh.setRefreshing(true);
    presenter.reloadFirstPage(listType);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    tvTitleBarRight.setOnClickListener(this::onShareClick);
    lyRefresh.setOnRefreshListener(this::onRefreshCourses);
    courseAdapter.setOnLoadMoreListener(this::onLoadMoreCourses, rvCourse);
    courseAdapter.setOnItemChildClickListener(this::onCourseChildClick);
  }

  /**
   * A failed first page only stops the pull spinner and keeps the old data. A failed later page
   * marks the adapter's load-more footer as failed.
   */
  @Override
  public void showPageError(int page) {
    if (page == 1) {
      lyRefresh.setRefreshing(false);
    } else {
      courseAdapter.loadMoreFail();
    }
  }

  /**
   * Page 1 replaces both the list and the set of courses still being generated, while later pages
   * append. isEnd then stops further load-more calls; otherwise the adapter can ask for the next
   * page again.
   */
  @Override
  public void showPage(CourseListBean itemListBean, int page) {
    List<CourseBean> courseList = itemListBean.getList();
    boolean end = itemListBean.isEnd();
    List<Integer> updateCourseIds = itemListBean.getNotEndCourseIds();
    if (page == 1) {
      lyRefresh.setRefreshing(false);
      courseAdapter.setNewData(courseList);
      courseAdapter.setUpdatingCourses(updateCourseIds);
    } else {
      courseAdapter.addData(courseList);
    }
    if (end) {
      courseAdapter.loadMoreEnd(true);
    } else {
      courseAdapter.loadMoreComplete();
    }
  }

  @Override
  public void onListLoaded() {
    ToastUtil.showShortToast(this, "分享成功");
    finish();
  }


  private void onRefreshCourses() {
    presenter.reloadFirstPage(listType);
  }

  private void onLoadMoreCourses() {
    presenter.loadNextPage(listType);
  }

  /**
   * The child view's tag carries its state. Tag 1 (an empty course) and tag 2 (a course still
   * being generated) are rejected with a toast. In mode 0 the course opens in LectureActivity. In
   * mode 1 the tap toggles the course, and the send button stays enabled only while any course is
   * selected.
   */
  private void onCourseChildClick(BaseQuickAdapter adapter, View view, int position) {
    int tag = (int) view.getTag();
    if (tag == 1) {
      ToastUtil.showAppShortToastRes(R.string.tip_course_empty);
      return;
    }
    if (tag == 2) {
      ToastUtil.showAppShortToast(actionType == 1 ? "课件生成时暂不能分享" : "课件生成时暂不能使用");
      return;
    }
    CourseBean item = courseAdapter.getItem(position);
    if (item == null) {
      return;
    }
    if (actionType == 0) {
      LectureActivity.startLecture(getContext(), item.getId());
    } else if (actionType == 1) {
      courseAdapter.toggleSelect(position, item.getId());
      tvTitleBarRight.setEnabled(!courseAdapter.getSelectedCourseIds().isEmpty());
    }
  }

  public static void launch(Context context) {
    Intent i = new Intent(context, SelectCourseActivity.class);
    i.putExtra("actionType", 0);
    context.startActivity(i);
  }

  public static void launchForClass(Context context, int classId, int classType) {
    Intent i = new Intent(context, SelectCourseActivity.class);
    i.putExtra("actionType", 1);
    i.putExtra("classId", classId);
    i.putExtra("classType", classType);
    context.startActivity(i);
  }

  /**
   * Sends nothing when no class id was supplied, for example in mode 0.
   */
  private void onShareClick(View view) {
    if (classId > 0) {
      presenter
          .loadByIds(classId, classType, courseAdapter.getSelectedCourseIds());
    }
  }

  /**
   * Runs on the main thread. When the event adds a course or its progress bar is off, the matching
   * course takes the event's counts, share name and any non-empty picture url. If no course
   * matches, a new one built from the event goes to the top. Afterwards a course whose conversion
   * failed and is marked for deletion is removed, and any other event sets the course's updating
   * flag from the progress-bar state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateCourse(UpdateCourseEvent event) {
    if (event.getAddType() > 0 || !event.isShowProgressBar()) {
      boolean found = false;
      for (CourseBean courseBean : courseAdapter.getData()) {
        if (courseBean.getId() == event.getCourseId()) {
          found = true;
          if (!CommonUtil.isEmpty(event.getPicUrl())) {
            courseBean.setPicUrl(event.getPicUrl());
          }
          courseBean.setPicCount(event.getPicCount());
          courseBean.setAnswerCount(event.getAnswerCount());
          courseBean.setShareName(event.getShareName());
          break;
        }
      }
      if (!found) {
        CourseBean newCourse = new CourseBean();
        newCourse.setId(event.getCourseId());
        newCourse.setName(event.getCourseName());
        newCourse.setPicUrl(event.getPicUrl());
        newCourse.setType(event.getShareState());
        newCourse.setPicCount(event.getPicCount());
        newCourse.setAnswerCount(event.getAnswerCount());
        newCourse.setShareName(event.getShareName());
        courseAdapter.addData(0, newCourse);
      }
    }

    if (event.hasWareConvertFail() && event.isDeleteCourse()) {
      courseAdapter.removeCourse(event.getCourseId());
    } else {
      courseAdapter.setCourseUpdating(event.getCourseId(), event.isShowProgressBar());
    }
  }

}
