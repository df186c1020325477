/*
 * Notification preference screen with seven switches, each tied to one presenter setter. initViews
 * fills the switches from AppSettingsHolder.settings and hides the danger alert block when the
 * shared isShowDangerAlertSet flag is off. User flips go to the presenter, and the matching render
 * callback stores the reported value in the shared settings and sets the switch to it. The danger
 * alert switch also governs whether the in-class alert options are visible.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.dralano.ketang.databinding.ActivitySettingMsgNoticeBinding;
import com.dralano.ketang.presenter.SettingsToggleContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;

import edu.dralano.ketang.R;

public class SettingMsgNoticeActivity extends MVPActivity<ActivitySettingMsgNoticeBinding, SettingsToggleContract.Presenter> implements SettingsToggleContract.View2 {


    /**
     * Handles switchCourseShare and sends setCourseShare; switchRecordShare goes to
     * onRecordShareSwitchChangedAlt instead.
     */
    private void onRecordShareSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setCourseShare(isChecked);
    }


    /**
     * Handles switchRecordShare and sends setShareRecord.
     */
    private void onRecordShareSwitchChangedAlt(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setShareRecord(isChecked);
    }

    private void onFeedbackReplySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setFeedback(isChecked);
    }

    // The in-class alert options are only shown while danger alerts are enabled
    private void updateSubSwitchVisibility(boolean open) {
        binding.lyLectureReceive.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.tvTipLectureReceive.setVisibility(open?View.VISIBLE:View.GONE);
    }

    private void onDangerAlertSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        // The in-class options keep their current visibility until renderDanger reports the new
        // state, since only that callback updates them.
        presenter.setDanger(isChecked);
    }

    private void onDangerLectureSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setDangerInClass(isChecked);
    }

    private void onCourseRecordOverSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setRecordOver(isChecked);
    }

    private void onMicroCourseSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setWkRecordOver(isChecked);
    }

    @Override
    public void renderWkRecordOver(boolean report) {
        AppSettingsHolder.settings.setNotifyMicroCourseOver(report);
        // Each render callback keeps the shared settings and the switch in step with the
        // presenter's value. If that value differs from the tap, the switch moves back without
        // sending again, because setChecked is not a press.
        binding.switchMicroCourse.setChecked(report);
    }

    @Override
    public void renderCourseShare(boolean report) {
        AppSettingsHolder.settings.setNotifyCourseShare(report);
        binding.switchCourseShare.setChecked(report);
    }
    @Override
    public void renderDangerInClass(boolean report) {
        AppSettingsHolder.settings.setNotifyDangerAlertLecture(report);
        binding.switchLectureReceive.setChecked(report);

    }

    @Override
    public void renderFeedback(boolean report) {
        AppSettingsHolder.settings.setNotifyFeedbackReply(report);
        binding.switchFeedbackReply.setChecked(report);
    }

    @Override
    public void renderDanger(boolean report) {
        // Besides storing the value, the danger reply shows or hides the in-class options; for
        // example, false hides lyLectureReceive and its tip.
        AppSettingsHolder.settings.setNotifyDangerAlert(report);
        binding.switchReceiveAlert.setChecked(report);
        updateSubSwitchVisibility(report);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.setting_system_message);
        // The whole danger alert block depends on the region warning flag that
        // SettingActivity.showInfo stored.
        binding.lyDangerAlert.setVisibility(AppSettingsHolder.settings.isShowDangerAlertSet()?View.VISIBLE:View.GONE);
        binding.switchReceiveAlert.setChecked(AppSettingsHolder.settings.isNotifyDangerAlert());
        // Sub-option visibility follows the stored danger flag, so the first layout matches what
        // renderDanger would show.
        updateSubSwitchVisibility(AppSettingsHolder.settings.isNotifyDangerAlert());
        binding.switchLectureReceive.setChecked(AppSettingsHolder.settings.isNotifyDangerAlertLecture());
        binding.switchCourseRecord.setChecked(AppSettingsHolder.settings.isNotifyCourseRecordOver());
        binding.switchMicroCourse.setChecked(AppSettingsHolder.settings.isNotifyMicroCourseOver());
        binding.switchCourseShare.setChecked(AppSettingsHolder.settings.isNotifyCourseShare());
        binding.switchRecordShare.setChecked(AppSettingsHolder.settings.isNotifyRecordShare());
        binding.switchFeedbackReply.setChecked(AppSettingsHolder.settings.isNotifyFeedbackReply());
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Each listener maps one switch to one handler; swapping a pair here would send the flip
        // to a different server setting.
        binding.switchReceiveAlert.setOnCheckedChangeListener((buttonView, isChecked) -> onDangerAlertSwitchChanged(buttonView, isChecked));
        binding.switchLectureReceive.setOnCheckedChangeListener((buttonView, isChecked) -> onDangerLectureSwitchChanged(buttonView, isChecked));
        binding.switchCourseRecord.setOnCheckedChangeListener((buttonView, isChecked) -> onCourseRecordOverSwitchChanged(buttonView, isChecked));
        binding.switchMicroCourse.setOnCheckedChangeListener((buttonView, isChecked) -> onMicroCourseSwitchChanged(buttonView, isChecked));
        binding.switchCourseShare.setOnCheckedChangeListener((buttonView, isChecked) -> onRecordShareSwitchChanged(buttonView, isChecked));
        binding.switchRecordShare.setOnCheckedChangeListener((buttonView, isChecked) -> onRecordShareSwitchChangedAlt(buttonView, isChecked));
        binding.switchFeedbackReply.setOnCheckedChangeListener((buttonView, isChecked) -> onFeedbackReplySwitchChanged(buttonView, isChecked));
    }

    @Override
    protected SettingsToggleContract.Presenter createPresenter() {
        return new SettingsToggleContract.Presenter(this);
    }

    @Override
    public void renderRecordOver(boolean report) {
        AppSettingsHolder.settings.setNotifyCourseRecordOver(report);
        binding.switchCourseRecord.setChecked(report);
    }

    @Override
    public void renderShareRecord(boolean report) {
        AppSettingsHolder.settings.setNotifyRecordShare(report);
        binding.switchRecordShare.setChecked(report);
    }
}
