/*
 * Collects a new mobile number and asks the presenter for an SMS code; once the code is sent, it
 * opens VerifyMobileActivity with the same trimmed number. Next is enabled only while the trimmed
 * input is non-empty, and it is re-evaluated after every edit. The activity stays on EventBus from
 * initViews to onDestroy and finishes when a MobileNumEvent arrives, so this step closes once the
 * number change completes.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dralano.ketang.bean.event.MobileNumEvent;
import com.dralano.ketang.databinding.ActivityChangeMobileBinding;
import com.dralano.ketang.presenter.SmsCodeContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeMobileActivity extends
		MVPActivity<ActivityChangeMobileBinding, SmsCodeContract.SmsCodePresenter> implements
		SmsCodeContract.SmsCodeView {
	@Override
	protected SmsCodeContract.SmsCodePresenter createPresenter() {
		return new SmsCodeContract.SmsCodePresenter(this);
	}
	
	@Override
	public void onSmsCodeSent() {
		// The field is read again at callback time, so edits made while the request was pending
		// change the number passed on.
		VerifyMobileActivity.startChangeMobile(this, binding.edtMobile.getText().toString().trim());
	}
	
	private void updateNextButtonState() {
		binding.btnNext.setEnabled(!TextUtils.isEmpty(binding.edtMobile.getText().toString().trim()));
	}
	
	@Override
	protected void initViews() {
		// Paired with the unregister in onDestroy; without it onMobileChanged would never fire.
		EventBus.getDefault().register(this);
		
		binding.lyTlb.tvTitleBarTitle.setText(R.string.change_mobile_num);
		
		String oldMobile = getIntent().getStringExtra("oldMobile");
		// The old number comes only from the extra that start() sets.
		binding.tvTip.setText(getString(R.string.dyna_tip_change_mobile, oldMobile));
		// Run once here so the button starts disabled for an empty field, before any text change
		// fires.
		updateNextButtonState();
	}
	
	@Override
	protected void initAfterViews() {
		super.initAfterViews();
		
		binding.edtMobile.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				updateNextButtonState();
			}
		});
		binding.btnNext.setOnClickListener(this::onNextClick);
	}
	
	private void onNextClick(View v) {
		KeyboardUtil.hideKeyboard(binding.edtMobile);
		// The keyboard is hidden before the request, so it is out of the way of the next screen.
		presenter.requestSmsCode(binding.edtMobile.getText().toString().trim());
	}
	
	public static void start(Context context, String oldMobile) {
		Intent intent = new Intent(context, ChangeMobileActivity.class);
		intent.putExtra("oldMobile", oldMobile);
		context.startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMobileChanged(MobileNumEvent event) {
		finish();
	}
}
