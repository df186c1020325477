/*
 * Lets the user change a course's name. The course arrives as a serializable "course" extra set by
 * start, its current name fills the input, and the title bar's right button acts as save. Saving
 * hides the keyboard and asks the presenter to rename only when the text differs from the stored
 * name; an unchanged name just closes the screen. On success the presenter calls
 * showRenamedNotice, which posts a CourseRenamedEvent with the course id and new name on the
 * default EventBus and then closes.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.event.CourseRenamedEvent;
import com.dralano.ketang.databinding.ActivityRenameCourseBinding;
import com.dralano.ketang.presenter.NoticeNameContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

public class RenameCourseActivity extends MVPActivity<ActivityRenameCourseBinding, NoticeNameContract.RenameCoursePresenter> implements NoticeNameContract.RenameCourseView {
    private CourseBean course;

    public static void start(Context context, CourseBean course) {
        Intent intent = new Intent(context, RenameCourseActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    private void onSaveClick(View view) {
        KeyboardUtil.hideKeyboard(binding.nameInput);
        String name = binding.nameInput.getText().toString();
        // The comparison is exact, so "Math " against "Math" counts as a change and is sent to the
        // presenter.
        if (!name.equals(course.getName())) {
            presenter.renameNotice(course.getId(), name);
        } else {
            finish();
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        Intent intent = getIntent();
        course = (CourseBean) intent.getSerializableExtra("course");
        // A missing course or a non-positive id such as 0 closes the screen with a toast before
        // any view is filled.
        if (course == null || course.getId() <= 0) {
            finish();
            ToastUtil.showShortToast(this, "未知课程");
            return;
        }
        String name = course.getName();
        // Save starts enabled only when there is a name to show; otherwise it stays disabled until
        // the text watcher sees a character.
        if (CommonUtil.isNotEmpty(name)) {
            binding.nameInput.setText(name);
            binding.nameInput.setSelection(name.length());
            binding.titleBar.tvTitleBarRight.setEnabled(true);
        } else {
            binding.titleBar.tvTitleBarRight.setEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.rename_course);
        binding.titleBar.tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.titleBar.tvTitleBarRight.setOnClickListener(v -> onSaveClick(v));
        binding.nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any non-empty text, even one space, enables save, and clearing the field
                // disables it again.
                binding.titleBar.tvTitleBarRight.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    protected NoticeNameContract.RenameCoursePresenter createPresenter() {
        return new NoticeNameContract.RenameCoursePresenter(this);
    }

    @Override
    public void showRenamedNotice(String name) {
        // course is still the object read from the intent, so its id tells listeners which course
        // to update.
        EventBus.getDefault().post(new CourseRenamedEvent(course.getId(), name));
        finish();
    }
}
