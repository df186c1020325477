/*
 * Course record settings screen covering answer roster order, answer display on screen, the
 * problem reminder and its percentage threshold, plus a link to lecture button sorting. Each show*
 * method stores a value in AppSettingsHolder.settings and updates its view. initViews calls them
 * with the stored values, and presenter replies call them with server values. The threshold is
 * picked from a fixed list in a GenderPicker and sent as a plain integer.
 */
package com.dralano.ketang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dralano.ketang.databinding.ActivitySettingRecordBinding;
import com.dralano.ketang.presenter.ClassSettingContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.widget.GenderPicker;

import edu.dralano.ketang.R;

import java.util.Arrays;

public class SettingRecordActivity extends MVPActivity<ActivitySettingRecordBinding, ClassSettingContract.ClassSettingPresenter> implements ClassSettingContract.ClassSettingView {
    /**
     * Picker choices from 90% down to 1%. problemPercentText holds warnValue followed by %, and
     * the current choice is found only when that text matches an entry here.
     */
    private final String[] PERCENT_OPTIONS = {"90%", "80%", "70%", "60%", "50%", "40%", "30%", "20%", "10%", "1%"};

    private void onPercentClick(View v) {
        showPercentPicker();
    }
    private void openLectureBtnSort(View v) {
        startActivity(new Intent(this, LectureBtnSortActivity.class));
    }

    private void showPercentPicker() {
        // Looks up the shown text in the list, so "30%" gives index 6. A value not in the list,
        // such as "25%", gives -1, which is passed to the picker as is.
        int checkedIndex = Arrays.asList(PERCENT_OPTIONS).indexOf(binding.problemPercentText.getText().toString());
        GenderPicker.newBuilder(this, getSupportFragmentManager()).setData(PERCENT_OPTIONS).setCurrentIndex(checkedIndex).showPicker().setListener(percentListener);
    }

    private final GenderPicker.OnGenderSelectListener percentListener = new GenderPicker.OnGenderSelectListener() {
        @Override
        public void onGenderSelected(String gender) {
            // Strip the trailing "%" to get the numeric percentage
            String value = gender.substring(0, gender.lastIndexOf("%"));
            // Example: choosing "40%" sends 40. Cancelling sends nothing and leaves the shown
            // value unchanged.
            presenter.setWarnValue(Integer.parseInt(value));
        }

        @Override
        public void onCancel() {

        }
    };

    private void onAnswerRosterSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setOpen(isChecked);
    }

    private void onAnswerInChartSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setAnswerScreenDisplay(isChecked);
    }

    private void onProblemRemindSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        presenter.setWarnStatus(isChecked);
    }

    @Override
    public void showToggleResult(boolean report) {
        AppSettingsHolder.settings.setFirstShowAnswerRoster(report);
        binding.showRosterSwitch.setChecked(report);
    }
    @Override
    public void showWarnStatus(boolean open) {
        AppSettingsHolder.settings.setOpenProblemRemind(open);
        binding.remindSwitch.setChecked(open);
        binding.problemLayout.setVisibility(open?View.VISIBLE:View.GONE);
        binding.tipProblemText.setVisibility(open?View.VISIBLE:View.GONE);
    }

    @Override
    public void showWarnValue(int warnValue) {
        AppSettingsHolder.settings.setProblemPercent(warnValue);
        // The label is rebuilt from the integer in the same form as PERCENT_OPTIONS, ready for the
        // next picker lookup.
        binding.problemPercentText.setText(warnValue+"%");
    }

    @Override
    public void showScreenDisplay(boolean answerScreenDisplay) {
        AppSettingsHolder.settings.setShowAnswerInChart(answerScreenDisplay);
        binding.showKeySwitch.setChecked(answerScreenDisplay);
    }

    @Override
    protected void initViews() {
        setTheme(R.style.ActionSheetStyleiOS7);
        binding.titleBar.tvTitleBarTitle.setText(R.string.setting_record_course);
        AppSettingsHolder.AppSettings settings = AppSettingsHolder.settings;
        // Filling the views through the show* methods also writes the same values back into the
        // shared settings.
        showToggleResult(settings.isFirstShowAnswerRoster());
        showScreenDisplay(settings.isShowAnswerInChart());
        showWarnStatus(settings.isOpenProblemRemind());
        // An unset percentage falls back to 30%
        int warnValue=settings.getProblemPercent()==0?30:settings.getProblemPercent();
        // With a stored 0 this shows "30%" and also stores 30 in the shared settings, without any
        // request to the presenter.
        showWarnValue(warnValue);
        // A picker that comes back over the re-created screen gets its listener again.
        GenderPicker percentPicker = (GenderPicker) getSupportFragmentManager().findFragmentByTag("GenderPicker");
        if (percentPicker != null) {
            percentPicker.setListener(percentListener);
        }
    }
    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Switch listeners forward only pressed changes, so the values set in initViews and by
        // later replies send nothing.
        binding.showRosterSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> onAnswerRosterSwitchChanged(buttonView, isChecked)));
        binding.showKeySwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> onAnswerInChartSwitchChanged(buttonView, isChecked)));
        binding.remindSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> onProblemRemindSwitchChanged(buttonView, isChecked)));
        binding.problemLayout.setOnClickListener((v)->onPercentClick(v));
        binding.sortButton.setOnClickListener(v->openLectureBtnSort(v));
    }
    @Override
    protected ClassSettingContract.ClassSettingPresenter createPresenter() {
        return new ClassSettingContract.ClassSettingPresenter(this);
    }
}
