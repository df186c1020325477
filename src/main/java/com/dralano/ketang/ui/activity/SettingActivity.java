/*
 * Settings hub that opens each settings sub-screen and, when built, asks the record presenter for
 * profile info and notification switch states. These come back through showInfo and
 * showRecordDetail, which copy them into the shared AppSettingsHolder.settings. The sub-screens
 * read their initial switch states from that object when they build their views, so they show
 * whatever was last delivered here. Logout goes through a confirmation dialog before
 * UserSession.logout is called.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.bean.RecordStatusBean;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.databinding.ActivitySettingBinding;
import com.dralano.ketang.presenter.RecordPresenter;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

public class SettingActivity extends MVPActivity<ActivitySettingBinding, RecordPresenter.Presenter> implements RecordPresenter.View2 {
    private void openRecordSettings(View v) {
        startActivity(new Intent(this, SettingRecordActivity.class));
    }

    private void openPrivacySettings(View v) {
        SettingPrivacyActivity.start(this);
    }
    private void openHelp(View v) {
        HelpActivity.start(this, UrlConstants.HELP_URL);
    }

    private void openAbout(View v) {
        AboutActivity.start(this);
    }
    private void onLogoutClick(View v) {
        showLogoutDialog();
    }
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    private void showLogoutDialog() {
        // Cancel has no listener, so it only closes the dialog; only the exit button reaches
        // logout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提醒").setMessage("你确定要退出当前账号吗？")
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.exit), (di, i) -> logout(di, i))
                .show();
    }

    private void logout(DialogInterface dialogInterface, int i) {
        UserSession.logout(getContext());
    }

    private void openSecuritySettings(View v) {
        startActivity(new Intent(this, SettingSecurityActivity.class));
    }
    private void openCommonSettings(View v) {
        startActivity(new Intent(this, SettingCommonActivity.class));
    }

    private void openMsgNoticeSettings(View v) {
        startActivity(new Intent(this, SettingMsgNoticeActivity.class));
    }
    @Override
    public void showRecordDetail(RecordStatusBean switchBean) {
        AppSettingsHolder.AppSettings settings = AppSettingsHolder.settings;
        settings.setNotifyDangerAlert(switchBean.getDanger() == 1);
        settings.setNotifyDangerAlertLecture(switchBean.getDangerInClass()==1);
        settings.setNotifyCourseRecordOver(switchBean.getRecordOver()==1);
        settings.setNotifyMicroCourseOver(switchBean.getWkRecordOver()==1);
        settings.setNotifyCourseShare(switchBean.getCourseShare()==1);
        settings.setNotifyRecordShare(switchBean.getShareRecord()==1);
        settings.setNotifyFeedbackReply(switchBean.getFeedback()==1);
        settings.setSaveTempPhotoWare(switchBean.getTempPic()==1);
        settings.setShowFaceInputTip(switchBean.getFacePic()==1);
        settings.setShowAnswerInChart(switchBean.getAnswerScreenDisplay()==1);
    }

    @Override
    public void showInfo(UserProfileBean data) {
        AppSettingsHolder.AppSettings settings = AppSettingsHolder.settings;
        // Region warning visibility arrives as a boolean. Publicity and answer-list-first use 1
        // for on, but the problem reminder counts as open only when warnStatus is 2, so a value of
        // 1 leaves it off. warnValue is stored unchanged; SettingRecordActivity shows 30% when it
        // is 0.
        settings.setShowDangerAlertSet(data.isRegionWarnShow());
        settings.setOpenCourseRecord(data.getPublicity()==1);
        settings.setFirstShowAnswerRoster(data.getAnswerListFirst()==1);
        settings.setOpenProblemRemind(data.getWarnStatus()==2);
        settings.setProblemPercent(data.getWarnValue());
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.setting);
        // Both loads are requested each time this screen is built, refreshing the shared settings
        // that the sub-screens read.
        presenter.loadInfo();
        presenter.loadRecordDetail();
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Each row only navigates; the sub-screens send their own changes through their own
        // presenters.
        binding.lySecurity.setOnClickListener(v -> openSecuritySettings(v));
        binding.lyCommon.setOnClickListener(v -> openCommonSettings(v));
        binding.lyNotice.setOnClickListener(v -> openMsgNoticeSettings(v));
        binding.lyRecordCourse.setOnClickListener(v -> openRecordSettings(v));
        binding.lyPrivacy.setOnClickListener(v -> openPrivacySettings(v));
        binding.lyHelpFeedback.setOnClickListener(v -> openHelp(v));
        binding.lyAbout.setOnClickListener(v -> openAbout(v));
        binding.btnLogout.setOnClickListener(v -> onLogoutClick(v));
    }

    @Override
    protected RecordPresenter.Presenter createPresenter() {
        return new RecordPresenter.Presenter(this);
    }
}
