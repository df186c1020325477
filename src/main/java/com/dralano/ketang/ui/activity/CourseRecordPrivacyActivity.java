/*
 * Lets the user switch a course record between public and private. The record arrives as the
 * "recordBean" extra; a user toggle asks the presenter to change it, and showPublicState writes
 * the confirmed state into both the record and the switch. However the screen closes, finish hands
 * the record back under "record" with RESULT_OK.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.presenter.PicturePublicPresenter;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

/**
 * 课程记录公开隐私设置
 */
public class CourseRecordPrivacyActivity extends BaseActivity<PicturePublicPresenter.Presenter> implements PicturePublicPresenter.View2 {
    /**
     * Filled by CourseRecordPrivacyActivity_ViewBinding from the layout set in onCreate.
     */
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.switch_open_course_record)
    SwitchCompat switchOpenCourseRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record_privacy);
    }

    private LessonRecord recordBean;


    @Override
    protected void onPrepare() {
        presenter = new PicturePublicPresenter.Presenter(this);
    }

    @Override
    protected void initBeforeViews() {
        tvTitleBarTitle.setText(R.string.privacy);
    }

    @Override
    protected void initViews() {
        recordBean = (LessonRecord) getIntent().getSerializableExtra("recordBean");
        // Publicity 1 means public; any other value starts the switch off.
        switchOpenCourseRecord.setChecked(recordBean.getPublicity() == 1);
        switchOpenCourseRecord.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean b) {
        // Only a touch counts; setChecked in showPublicState also fires this listener but the
        // switch is not pressed, so no second request is sent.
        if (compoundButton.isPressed()) {
            presenter.setPublic(recordBean.getRecordId(), b);
        }
    }

    @Override
    public void showPublicState(boolean published) {
        recordBean.setPublicity(published ? 1 : 0);
        switchOpenCourseRecord.setChecked(published);
    }

    public static void startForResult(Activity activity, int requestCode, LessonRecord recordBean) {
        Intent intent = new Intent(activity, CourseRecordPrivacyActivity.class);
        intent.putExtra("recordBean", recordBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("record", recordBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
