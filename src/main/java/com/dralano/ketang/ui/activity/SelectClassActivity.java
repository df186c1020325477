/*
 * Lets the user choose one or more classes or groups and then starts a lecture for them. The mode,
 * course id and courseware position come from the launching intent, and the class list is loaded
 * through the presenter, which answers in showClassGroups. A pick is either a tap in mode 0 or the
 * next button in the other modes. It then runs a chain: the location permission on API 23 and up,
 * then a Bluetooth prompt, then LectureActivity with the chosen list, after which this screen
 * finishes.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.SelectClassAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.databinding.ActivitySelectClassBinding;
import com.dralano.ketang.presenter.ClassListContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.BleScanner;
import com.dralano.ketang.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity
    extends MVPActivity<ActivitySelectClassBinding, ClassListContract.ClassListPresenter> implements
    ClassListContract.ClassListView, SwipeRefreshLayout.OnRefreshListener {

  private SelectClassAdapter classAdapter;
  private final ArrayList<ClassBean> selectedClasses = new ArrayList<>();

  private int pickMode; // 0-单选班级启动授课，1-多选成组启动授课，2-多选班级或小组，可不指定课程
  /**
   * Holds -1 when the intent has no courseId extra, which initBeforeViews treats as an unknown
   * course in modes 0 and 1; mode 2 accepts it.
   */
  private int courseId;
  /**
   * Passed unchanged to LectureActivity and defaults to 0.
   */
  private int courseWarePos;

  /**
   * A null or empty list clears the adapter and opens a non-cancelable dialog whose two buttons
   * both end this screen, one of them opening BuildClassActivity first. Otherwise all entries are
   * expanded so their classes show at once.
   */
  @Override
  public void showClassGroups(List<MultiItemEntity> dataList) {
    if (dataList == null || dataList.isEmpty()) {
      classAdapter.setNewData(null);
      showEmptyClassDialog();
    } else {
      classAdapter.setNewData(dataList);
      classAdapter.expandAll();
    }
  }

  @Override
  public void hideLoading() {
    // Also stops the swipe spinner that startRefreshing or the pull gesture turned on.
    super.hideLoading();
    binding.lyRefresh.setRefreshing(false);
  }

  @Override
  protected void initBeforeViews() {
    super.initBeforeViews();
    if (pickMode < 2) {
      if (courseId < 0) {
        ToastUtil.showAppShortToast("未知课程");
        finish();
        return;
      }
    }
    // Posting runs the first load on a later main-thread pass instead of inside setup.
    binding.lyRefresh.post(this::startRefreshing);
  }

  @Override
  protected void initViews() {
    Intent intent = getIntent();
    pickMode = intent.getIntExtra("type", 0);
    courseId = intent.getIntExtra("courseId", -1);
    courseWarePos = intent.getIntExtra("courseWarePos", 0);
    // Any mode other than 0 puts the adapter in multi-select, so taps toggle items instead of
    // starting the lecture.
    classAdapter = new SelectClassAdapter(this, pickMode != 0);
    if (pickMode == 1) { // 班级成组模式
      binding.lyTlb.tvTitleBarTitle.setText(R.string.multi_class_lesson);
      binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
      updateNextButton();
    } else if (pickMode == 2) { // 选择班级模式
      binding.lyTlb.tvTitleBarTitle.setText("选班/组");
      updateNextButton();
    } else {
      binding.lyTlb.tvTitleBarTitle.setText(R.string.start_lesson);
    }

    binding.rvList.setLayoutManager(new LinearLayoutManager(this));
    binding.rvList.setAdapter(classAdapter);
  }

  @Override
  protected void initAfterViews() {
    super.initAfterViews();
    binding.lyTlb.tvTitleBarRight.setOnClickListener(this::onNextClick);
    classAdapter.setOnItemClickListener(this::onClassItemClick);
    binding.lyRefresh.setOnRefreshListener(this);
  }

  private void startRefreshing() {
    binding.lyRefresh.setRefreshing(true);
    onRefresh();
  }

  private void onNextClick(View view) {
    if (classAdapter.getSelectedClasses().size() > 0) {
      checkLocationPermission(classAdapter.getSelectedClasses());
    } else {
      ToastUtil.showAppShortToast("至少选择一个班级或小组");
    }
  }

  /**
   * In mode 0 a tap starts the lecture flow at once with a one-item list. In the other modes it
   * toggles the item, and the next button's count is refreshed.
   */
  private void onClassItemClick(BaseQuickAdapter adapter, View view, int position) {
    ClassBean clazzBean = (ClassBean) adapter.getItem(position);
    if (clazzBean == null) {
      return;
    }
    if (pickMode == 0) {
      ArrayList<ClassBean> selectedClasses = new ArrayList<>();
      selectedClasses.add(clazzBean);
      checkLocationPermission(selectedClasses);
    } else {
      classAdapter.toggleSelect(clazzBean, position);
      updateNextButton();
    }
  }

  private void onEmptyDialogCancel(DialogInterface dialog, int which) {
    finish();
  }

  private void onEmptyDialogBuild(DialogInterface dialog, int which) {
    startActivity(new Intent(getContext(), BuildClassActivity.class));
    finish();
  }

  /**
   * Uses mode 2 without a course id, so courseId stays -1, which mode 2 allows.
   */
  public static void launch(@NonNull Context context) {
    Intent i = new Intent(context, SelectClassActivity.class);
    i.putExtra("type", 2);
    context.startActivity(i);
  }

  /**
   * type becomes pickMode. Modes 0 and 1 need a non-negative courseId, or the screen closes with a
   * toast.
   */
  public static void launchWithCourseWare(@NonNull Context context, int type, int courseId,
      int courseWarePos) {
    Intent i = new Intent(context, SelectClassActivity.class);
    i.putExtra("type", type);
    i.putExtra("courseId", courseId);
    i.putExtra("courseWarePos", courseWarePos);
    context.startActivity(i);
  }

  /**
   * For example, with 3 selected the button shows the counted next-step text in the full colour;
   * at 0 it shows the plain label in the faded colour.
   */
  private void updateNextButton() {
    int count = classAdapter.getSelectedClasses().size();
    if (count > 0) {
      binding.lyTlb.tvTitleBarRight.setText(getString(R.string.dyna_next_step_count, count));
      binding.lyTlb.tvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.CL));
    } else {
      binding.lyTlb.tvTitleBarRight.setText(R.string.next_step);
      binding.lyTlb.tvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.CL_40));
    }
  }

  private void showEmptyClassDialog() {
    new AlertDialog.Builder(getContext())
        .setCancelable(false)
        .setTitle(R.string.dialog_title_prompt)
        .setMessage(getString(R.string.tip_lecture_select_class_empty))
        .setNegativeButton(getString(R.string.cancel), this::onEmptyDialogCancel)
        .setPositiveButton(getString(R.string.new_build), this::onEmptyDialogBuild)
        .show();
  }

  /**
   * Ignores a null or empty list. Otherwise it finishes this screen after starting the lecture, so
   * going back does not return here.
   */
  private void goToLecture(ArrayList<ClassBean> selectedClasses) {
    if (selectedClasses == null || selectedClasses.isEmpty()) {
      return;
    }
    LectureActivity.startWithClassList(
        getContext(), courseId, courseWarePos, selectedClasses);
    finish();
  }


  /**
   * With Bluetooth off, the negative button still continues to the lecture. The positive button
   * only opens the system Bluetooth settings and leaves this screen open, so the user has to pick
   * again after returning.
   */
  private void proceedWithBluetooth(ArrayList<ClassBean> classBeans) {
    if (!BleScanner.getInstance().isBluetoothEnabled()) {
      new AlertDialog.Builder(getContext())
          .setMessage(R.string.tip_lecture_need_bluetooth)
          .setNegativeButton(getString(R.string.no_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              goToLecture(classBeans);
            }
          })
          .setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
          })
          .show();
    } else {
      goToLecture(classBeans);
    }
  }


  /**
   * Below API 23 the flow goes straight on. When fine location is denied, an explanatory dialog
   * appears and the runtime request starts at the same time; the outcome lands in
   * onLocationPermissionResult or onLocationPermissionError. A permission that is already granted
   * skips both.
   */
  @SuppressLint("CheckResult")
  private void checkLocationPermission(ArrayList<ClassBean> classBeans) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // 申请位置权限
      RxPermissions rxPermission = new RxPermissions(this);
      int locationState = ContextCompat
          .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
      if (locationState == PackageManager.PERMISSION_DENIED) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("位置权限使用说明：用于面对面绑卡，答题等功能")
            .setCancelable(true).show();
        rxPermission
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(granted -> onLocationPermissionResult(classBeans, granted),
                throwable -> onLocationPermissionError(throwable));
      } else {
        proceedWithBluetooth(classBeans);
      }
    } else {
      proceedWithBluetooth(classBeans);
    }
  }

  /**
   * A refusal only shows the location permission tip and stops the flow, so neither the Bluetooth
   * step nor the lecture is reached.
   */
  private void onLocationPermissionResult(final ArrayList classBeans, Boolean granted)
      throws Exception {
    if (granted) {// 权限允许
      proceedWithBluetooth(classBeans);
    } else {
      showPermissionDialog(getString(R.string.permission_location_tip), false);
    }
  }

  private void onLocationPermissionError(Throwable throwable) throws Exception {
    showPermissionDialog(getString(R.string.permission_location_tip), false);
  }

  /**
   * Both the pull gesture and startRefreshing call this, and the list arrives back in
   * showClassGroups.
   */
  @Override
  public void onRefresh() {
    presenter.loadClassList();
  }

  @Override
  protected ClassListContract.ClassListPresenter createPresenter() {
    return new ClassListContract.ClassListPresenter(this);
  }


}
