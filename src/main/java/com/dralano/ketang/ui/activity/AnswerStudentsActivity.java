/*
 * Lists the students who did or did not answer one question, in a right-side panel with class tabs
 * and a switch that mirrors the list to the PC screen. initBeforeViews sends the first
 * AnswerQueryRequest2, asks for the answer counts (shown by showRecordSaved) and asks for the
 * class list (shown by showRecordList). showRecordList queries the first tab, and showRecordDetail
 * fills the grid and records currentClass. filterType, displayOnPc and currentClass go into every
 * AnswerQueryRequest2. The filter radio, the class tabs, the PC switch and two EventBus events all
 * send this state again. The EventBus registration made in initViews is released in onDestroy.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.AnswerStudentAdapter;
import com.dralano.ketang.adatper.TabClassAdapter;
import com.dralano.ketang.bean.AnswerCount;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.event.AnswerEvent;
import com.dralano.ketang.bean.event.ClassCommandEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.AnswerQueryRequest2;
import com.dralano.ketang.bus.event.AnswerTypeRequest;
import com.dralano.ketang.databinding.ActivityAnswerStudentsBinding;
import com.dralano.ketang.presenter.AnswerRecordContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerStudentsActivity extends MVPActivity<ActivityAnswerStudentsBinding, AnswerRecordContract.Presenter> implements AnswerRecordContract.View2 {

    private int answerType;
    private int answerId;
    private int recordId;
    /**
     * Starts at 0 and is changed only by onFilterChanged. It also decides whether the grid shows
     * each student's answer.
     */
    private int filterType; //0: 未答学生, 1: 已答学生
    private int displayOnPc; //0x0不显示,  0x1显示
    private AnswerStudentAdapter studentAdapter;
    private TabClassAdapter classTabAdapter;
    private ClassBean currentClass = new ClassBean();

    public static void start(Context context, int answerType, int recordId, int answerId) {
        Intent intent = new Intent(context, AnswerStudentsActivity.class);
        intent.putExtra("type", answerType);
        intent.putExtra("recordId", recordId);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, int answerType, int recordId, int answerId) {
        Intent intent = new Intent(activity, AnswerStudentsActivity.class);
        intent.putExtra("type", answerType);
        intent.putExtra("recordId", recordId);
        intent.putExtra("answerId", answerId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The AnswerTypeRequest is sent only for a real answerId, so the early exit from
     * initBeforeViews sends nothing.
     */
    @Override
    public void finish() {
        super.finish();
        if (answerId > 0) {
            WebSocketClient2.getInstance().send(new AnswerTypeRequest(answerType, answerId));
        }
        // close from left to right
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();

        // answerId defaults to -1. A value that is not positive closes the screen without any
        // request.
        if (answerId > 0) {
            WebSocketClient2.getInstance().send(new AnswerQueryRequest2(answerType, recordId, answerId, filterType, currentClass.getClassId(), currentClass.getSource(), displayOnPc));
            presenter.saveRecord(recordId, answerId);
            presenter.loadRecordList(recordId);
        } else {
            finish();
        }
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        answerType = getIntent().getIntExtra("type", 0);
        recordId = getIntent().getIntExtra("recordId", -1);
        answerId = getIntent().getIntExtra("answerId", -1);

        // Both counts show 0 until showRecordSaved replaces them.
        binding.radioAnswer.setText(getString((answerType == 1) ? R.string.dyna_choose_student_num : R.string.dyna_answer_student_num, 0));
        binding.radioNoAnswer.setText(getString((answerType == 1) ? R.string.dyna_no_choose_student_num : R.string.dyna_no_answer_student_num, 0));
        binding.tvPcShow.setText((answerType == 1) ? "在PC同屏端显示“已选学生”名单" : "在PC同屏端显示“已答学生”名单");

        binding.rvTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        classTabAdapter = new TabClassAdapter();
        binding.rvTab.setAdapter(classTabAdapter);

        binding.rvStudents.setLayoutManager(new GridLayoutManager(this, 5));
        // set ItemDecoration to add space between grid items
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        binding.rvStudents.addItemDecoration(new AnswerInfoSpaceItemDecoration(padding, padding, false));
        studentAdapter = new AnswerStudentAdapter();
        binding.rvStudents.setAdapter(studentAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.lyTab.setOnCheckedChangeListener(this::onFilterChanged);
        binding.cbPcShow.setOnCheckedChangeListener(this::onDisplayToggled);
        classTabAdapter.setOnItemClickListener(this::onClassItemClick);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onDisplayToggled(CompoundButton buttonView, boolean isChecked) {
        // Sends at once with the current filter and class; the analytics event is logged only when
        // the switch is turned on.
        displayOnPc = isChecked ? 1 : 0;
        WebSocketClient2.getInstance().send(new AnswerQueryRequest2(answerType, recordId, answerId, filterType, currentClass.getClassId(), currentClass.getSource(), displayOnPc));
        if (isChecked) {
            MobclickAgent.onEvent(this, (answerType == 1) ? "check_chose_list" : "check_answered_list");
        }
    }

    private void onFilterChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than radio_no_answer means answered students. The whole class list
        // is reloaded, so showRecordList moves the selection back to the first tab.
        filterType = checkedId == R.id.radio_no_answer ? 0 : 1;
        presenter.loadRecordList(recordId);
    }

    private void onClassItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!classTabAdapter.setSelectedPosition(position)) return;

        ClassBean classBean = classTabAdapter.getItem(position);
        if (null != classBean) {
            // currentClass is not changed here; showRecordDetail does that once data for the class
            // arrives.
            presenter.queryRecord(answerId, filterType, classBean);
        }
    }

    @Override
    protected AnswerRecordContract.Presenter createPresenter() {
        return new AnswerRecordContract.Presenter(this);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showRecordSaved(AnswerCount numBean) {
        // A null result is ignored, so the labels keep their previous counts.
        if (numBean != null) {
            binding.radioAnswer.setText(getString((answerType == 1) ? R.string.dyna_choose_student_num : R.string.dyna_answer_student_num, numBean.getAnswerNum()));
            binding.radioNoAnswer.setText(getString((answerType == 1) ? R.string.dyna_no_choose_student_num : R.string.dyna_no_answer_student_num, numBean.getUnAnswerNum()));
        }
    }

    @Override
    public void showRecordList(List<ClassBean> classList) {
        if (classList == null || classList.isEmpty()) {
            binding.rvTab.setVisibility(View.GONE);
            binding.rvStudents.setVisibility(View.GONE);
            return;
        }

        // The tab bar is shown again here because an earlier call may have hidden it. The 全部 entry
        // is added only when there are several classes.
        if (classList.size() > 1) {
            ClassBean classBean = new ClassBean();
            classBean.setClassName("全部");
            classList.add(0, classBean);
            binding.rvTab.setVisibility(View.VISIBLE);
        } else {
            binding.rvTab.setVisibility(View.GONE);
        }

        // The selection is reset before the new data, so the highlight points to the first tab,
        // which is the one queried next.
        classTabAdapter.setSelectedPosition(0);
        binding.rvTab.scrollToPosition(0);
        classTabAdapter.setNewData(classList);
        // load the students of the first tab
        presenter.queryRecord(answerId, filterType, classList.get(0));
    }

    @Override
    public void showRecordDetail(ClassBean classBean, List<AnswerItemBean> dataList) {
        studentAdapter.setShowAnswer(filterType == 1);

        binding.rvStudents.scrollToPosition(0);
        studentAdapter.setNewData(dataList);
        binding.rvStudents.setVisibility(View.VISIBLE);
        // Set only once data has arrived, so refreshData and the PC switch always refer to the
        // class whose students are shown.
        currentClass = classBean;
        WebSocketClient2.getInstance().send(new AnswerQueryRequest2(answerType, recordId, answerId, filterType, classBean.getClassId(), classBean.getSource(), displayOnPc));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (null != window) {
            DisplayMetrics metric = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = Math.round(metric.widthPixels * 0.8f);
            lp.height = metric.heightPixels;
            lp.gravity = Gravity.RIGHT;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.Anim_RightAppear);
        }
    }

    /**
     * Delivered on the main thread so it can call the presenter directly. It reacts only in mode 0
     * and to command type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAnswerNumEvent(ClassCommandEvent bean) {
        if (answerType == 0 && bean.isType(2)) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAnswerChooseNumEvent(AnswerEvent bean) {
        // The choose-mode counterpart: it reacts only in mode 1 and to event type 3.
        if (answerType == 1 && bean.isType(3)) {
            refreshData();
        }
    }


    /**
     * Refreshes the counts and the current class's list with the current filter. It does not
     * reload the class list, so the selected tab stays the same. It then sends the query again.
     */
    private void refreshData() {
        presenter.saveRecord(recordId, answerId);
        presenter.queryRecord(answerId, filterType, currentClass);

        WebSocketClient2.getInstance().send(new AnswerQueryRequest2(answerType, recordId, answerId, filterType, currentClass.getClassId(), currentClass.getSource(), displayOnPc));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop once the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
