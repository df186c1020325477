/*
 * Shows the students' answers for one record and script in a panel on the right of the screen,
 * filtered by class. start packs the feedback type, record id and script id into the intent.
 * initViews reads them, builds a horizontal class tab bar and a five-column student grid, and asks
 * the presenter for the classes. showClassList fills the tabs and loads answers for the first tab,
 * and tapping another tab loads that class's answers; the answers arrive in showCourseList.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.AnswerStudentAdapter;
import com.dralano.ketang.adatper.TabClassAdapter;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.databinding.ActivityLectureFeedbackBinding;
import com.dralano.ketang.presenter.ClassCourseContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

public class LectureFeedbackActivity extends MVPActivity<ActivityLectureFeedbackBinding, ClassCourseContract.ClassCoursePresenter> implements ClassCourseContract.ClassCourseView {
    private TabClassAdapter classAdapter;
    private AnswerStudentAdapter studentAdapter;
    /**
     * Both ids default to 0 when the intent lacks them and are sent with every answer request.
     */
    private int recordId;
    private int scriptId;

    private void onBackClick(View view) {
        finish();
    }

    private void onClassItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Answers reload only when setSelectedPosition returns true; a null item at that position
        // loads nothing.
        if (classAdapter.setSelectedPosition(position)) {
            ClassBean item = classAdapter.getItem(position);
            if (item != null) {
                presenter.loadCourseList(recordId, scriptId, item);
            }
        }
    }

    public static void start(@NonNull Context context, String feedbackType, int recordId, int scriptId) {
        Intent intent = new Intent(context, LectureFeedbackActivity.class);
        intent.putExtra("feedbackType", feedbackType);
        intent.putExtra("recordId", recordId);
        intent.putExtra("scriptId", scriptId);
        context.startActivity(intent);
    }

    @Override
    public void showCourseList(List<AnswerItemBean> answerList) {
        studentAdapter.setNewData(answerList);
    }

    @Override
    public void showClassList(List<ClassBean> classList) {
        // With more than one class, a synthetic class named 全部 ("all") is put first and loaded
        // first; for example, [A, B] becomes [全部, A, B] and the first load is for 全部. A single
        // class hides the tab bar and loads that class, while a null or empty list hides the tab
        // bar and loads nothing. The insert changes the caller's list, so that list must be
        // modifiable.
        if (classList != null && !classList.isEmpty()) {
            if (classList.size() > 1) {
                ClassBean allClass = new ClassBean();
                allClass.setClassName("全部");
                classList.add(0, allClass);
            } else {
                binding.tabList.setVisibility(View.GONE);
            }
            classAdapter.setNewData(classList);
            presenter.loadCourseList(recordId, scriptId, classList.get(0));
        } else {
            binding.tabList.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs the close with a slide-to-the-right animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void initViews() {
        recordId = getIntent().getIntExtra("recordId", 0);
        scriptId = getIntent().getIntExtra("scriptId", 0);
        String feedbackType = getIntent().getStringExtra("feedbackType");
        // Without a feedback type, the title keeps the text from the layout.
        if (!CommonUtil.isEmpty(feedbackType)) {
            binding.studentsTitle.setText(getString(R.string.dyna_feedback_type_student, feedbackType));
        }

        binding.tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classAdapter = new TabClassAdapter();
        binding.tabList.setAdapter(classAdapter);

        binding.studentsList.setLayoutManager(new GridLayoutManager(this, 5));
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The same dp_10 size is used for both spacing arguments.
        binding.studentsList.addItemDecoration(new AnswerInfoSpaceItemDecoration(dividerSize, dividerSize, false));
        studentAdapter = new AnswerStudentAdapter();
        binding.studentsList.setAdapter(studentAdapter);
        presenter.loadClasses(recordId);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.closeButton.setOnClickListener(view -> onBackClick(view));
        classAdapter.setOnItemClickListener((adapter, view, position) -> onClassItemClick(adapter, view, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, which is why this
        // precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The panel spans 80% of the display width and its full height, pinned to the right;
            // on a 1080-pixel-wide display the width is 864 pixels.
            layoutParams.width = Math.round(dm.widthPixels * 0.8f);
            layoutParams.height = dm.heightPixels;
            layoutParams.gravity = Gravity.RIGHT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.Anim_RightAppear);
        }
    }

    @Override
    protected ClassCourseContract.ClassCoursePresenter createPresenter() {
        return new ClassCourseContract.ClassCoursePresenter(this);
    }
}
