/*
 * Toggles for saving temporary photos and for showing the face input tip. The switches start from
 * AppSettingsHolder.settings, and a user flip goes to the presenter. The onTempPicChanged or
 * onFacePicChanged reply then stores the reported value in the shared settings and sets the switch
 * to it.
 */
package com.dralano.ketang.ui.activity;

import android.widget.CompoundButton;

import com.dralano.ketang.databinding.ActivitySettingCommonBinding;
import com.dralano.ketang.presenter.PicSettingPresenter;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;

import edu.dralano.ketang.R;

public class SettingCommonActivity extends MVPActivity<ActivitySettingCommonBinding, PicSettingPresenter.Presenter> implements PicSettingPresenter.View2 {

    // Only user-initiated changes are sent; programmatic setChecked calls are ignored
    private void onTempPhotoSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setTempPic(isChecked);
    }
    private void onFaceTipSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setFacePic(isChecked);
    }

    @Override
    public void onFacePicChanged(boolean report) {
        AppSettingsHolder.settings.setShowFaceInputTip(report);
        // Setting the switch to the reported value moves it back if that differs from what the
        // user tapped; the isPressed guard keeps this from sending another request.
        binding.switchShowFaceTip.setChecked(report);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.setting_common);
        binding.switchSaveTempPhoto.setChecked(AppSettingsHolder.settings.isSaveTempPhotoWare());
        binding.switchShowFaceTip.setChecked(AppSettingsHolder.settings.isShowFaceInputTip());
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Both listeners forward only pressed changes, so the setChecked calls in initViews and in
        // the reply callbacks send nothing.
        binding.switchSaveTempPhoto.setOnCheckedChangeListener((buttonView, isChecked) -> onTempPhotoSwitchChanged(buttonView, isChecked));
        binding.switchShowFaceTip.setOnCheckedChangeListener((buttonView, isChecked) -> onFaceTipSwitchChanged(buttonView, isChecked));
    }

    @Override
    protected PicSettingPresenter.Presenter createPresenter() {
        return new PicSettingPresenter.Presenter(this);
    }

    @Override
    public void onTempPicChanged(boolean report) {
        AppSettingsHolder.settings.setSaveTempPhotoWare(report);
        binding.switchSaveTempPhoto.setChecked(report);
    }
}
