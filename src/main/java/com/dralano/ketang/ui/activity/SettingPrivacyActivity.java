/*
 * Privacy screen with one switch that controls whether course records are open, plus a link to the
 * home notice range screen. Turning the switch on sends setStatus(true) at once. Turning it off
 * first shows a ConfirmCloseSheet and sends setStatus(false) only on confirmation. renderStatus
 * then stores the reported state in the shared settings and sets the switch.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dralano.ketang.databinding.ActivitySettingPrivacyBinding;
import com.dralano.ketang.presenter.StatusSwitchContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.widget.ConfirmCloseSheet;

import edu.dralano.ketang.R;

public class SettingPrivacyActivity extends MVPActivity<ActivitySettingPrivacyBinding, StatusSwitchContract.Presenter> implements StatusSwitchContract.View2 {

    /**
     * Held in a final field so the same listener can be attached both to a new sheet and to a
     * sheet restored after re-creation.
     */
    private final ConfirmCloseSheet.ConfirmCloseListener closePrivacyListener = new ConfirmCloseSheet.ConfirmCloseListener() {
        @Override
        public void onConfirmed() {
            presenter.setStatus(false);
        }

        @Override
        public void onDismissed(ConfirmCloseSheet dialog, boolean isCancel) {
            // Restore the switch when closing was cancelled
            if (isCancel) {
                // The user had switched off before the sheet appeared, so a cancel puts it back
                // on; this setChecked is not a press and sends nothing.
                binding.courseRecordSwitch.setChecked(true);
            }
        }
    };

    private void showClosePrivacyConfirm() {
        ConfirmCloseSheet.newBuilder(getContext(), getSupportFragmentManager())
                .setTip("关闭后，所有课程记录将不会被学生家长看到。")
                .setListener(closePrivacyListener)
                .build();
    }

    private void onPrivacySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        // Only the off direction needs confirmation; until the sheet answers, the switch shows off
        // and no request has been sent.
        if (isChecked) {
            presenter.setStatus(true);
        } else {
            showClosePrivacyConfirm();
        }
    }

    private void openHomeNoticeRange(View v) {
        startActivity(new Intent(this, HomeNoticeRangeActivity.class));
    }

    @Override
    public void renderStatus(boolean report) {
        AppSettingsHolder.settings.setOpenCourseRecord(report);
        binding.courseRecordSwitch.setChecked(report);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingPrivacyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.setting_privacy);
        // The stored state is set before the listener is attached, so loading it sends nothing.
        binding.courseRecordSwitch.setChecked(AppSettingsHolder.settings.isOpenCourseRecord());
        binding.courseRecordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacySwitchChanged(buttonView, isChecked));
        binding.browseLimitLayout.setOnClickListener(v -> openHomeNoticeRange(v));
        // A sheet that comes back over the re-created screen gets its listener again.
        ConfirmCloseSheet sheet = (ConfirmCloseSheet) getSupportFragmentManager().findFragmentByTag("ConfirmCloseSheet");
        if (sheet != null) {
            sheet.setConfirmCloseListener(closePrivacyListener);
        }
    }

    @Override
    protected StatusSwitchContract.Presenter createPresenter() {
        return new StatusSwitchContract.Presenter(this);
    }
}
