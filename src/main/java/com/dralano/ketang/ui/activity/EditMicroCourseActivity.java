/*
 * Edits the name and description of a recorded micro course held in a VideoRecordBean. The bean
 * arrives under the "course" extra. A missing bean or a non-positive record id closes the screen
 * with a toast; otherwise the fields are filled from the bean. Save calls
 * NoteRecordPresenter.saveRecord only when the name or description changed. showRecordResult then
 * writes the result back to the bean, posts a CourseListEvent of type update and closes. The save
 * button is enabled only while the name is non-empty.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.bean.event.CourseListEvent;
import com.dralano.ketang.presenter.NoteRecordContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

public class EditMicroCourseActivity extends BaseActivity<NoteRecordContract.NoteRecordPresenter>
        implements NoteRecordContract.NoteRecordView {

    /*intent 传入的课程信息*/
    private VideoRecordBean microCourseBean;

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.edit_micro_name)
    EditTextWithClear editMicroName;
    @BindView(R.id.edit_micro_course_info)
    EditText editMicroCourseInfo;

    /**
     * The extra key "course" must match the key initViews reads.
     */
    public static void start(Context ctx,VideoRecordBean info){
        Intent intent = new Intent(ctx,EditMicroCourseActivity.class);
        intent.putExtra("course",info);
        ctx.startActivity(intent);
    }

    @Override
    protected void onPrepare() {
        // The presenter receives this activity as its view, so showRecordResult is called back on
        // it.
        presenter = new NoteRecordContract.NoteRecordPresenter(this);
    }

    @Override
    public void showRecordResult(String updatedTitle, String updatedDesc) {
        microCourseBean.setCourseName(updatedTitle);
        microCourseBean.setExplains(updatedDesc);
        // Subscribers get the bean read from the intent, now carrying the updated name and
        // explains text, tagged with TYPE_UPDATE.
        EventBus.getDefault().post(new CourseListEvent(CourseListEvent.TYPE_UPDATE,microCourseBean));
        finish();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText("\u5fae\u8bfe\u7b80\u4ecb");
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        microCourseBean = (VideoRecordBean) getIntent().getSerializableExtra("course");
        // A record id of zero or below counts as unknown. The toast still runs after finish, and
        // the fields are left empty.
        if (null == microCourseBean || microCourseBean.getRecordId() <= 0) {
            finish();
            ToastUtil.showAppShortToast("\u672a\u77e5\u8bfe\u7a0b");
        } else {
            editMicroName.setHint(R.string.hint_input_course_name);
            editMicroName.setText(microCourseBean.getCourseName());
            editMicroCourseInfo.setText(microCourseBean.getExplains());
            // Puts the cursor after the last character of the loaded name.
            editMicroName.setSelection(editMicroName.getText().length());
            // Save starts disabled when the stored name is empty; the watcher in initAfterViews
            // updates it as the user types.
            tvTitleBarRight.setEnabled(!(CommonUtil.isEmpty(microCourseBean.getCourseName())));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_bar_right:
                KeyboardUtil.hideKeyboard(editMicroName);
                String newTitle = editMicroName.getText().toString();
                String newDesc = editMicroCourseInfo.getText().toString();
                // When CommonUtil.isEmpty reports the stored explains text empty, it is compared
                // as "". Example: name "Intro" with explains null, left as is, yields "Intro" and
                // "", both equal, so the screen finishes without calling the presenter. A null
                // stored name always counts as changed.
                String oldDesc = CommonUtil.isEmpty(microCourseBean.getExplains()) ? "" : microCourseBean.getExplains();
                if (!newTitle.equals(microCourseBean.getCourseName()) || !newDesc.equals(oldDesc)) {
                    // The bean itself is changed only later, in showRecordResult.
                    presenter.saveRecord(microCourseBean.getRecordId(), newTitle, newDesc);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_micro_course);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        tvTitleBarRight.setOnClickListener(this);
        editMicroName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Example: clearing the name disables save; typing a single character enables it
                // again.
                tvTitleBarRight.setEnabled(s.length() > 0);
            }
        });
    }
}
