/*
 * Lets the signed-in user change their password through three fields: old, new and confirm. Each
 * field accepts at most 16 characters through PasswordInputFilter plus a length filter, and has an
 * eye icon that toggles visibility. The title bar's Complete sends the trimmed values, with the
 * current mobile number, to the presenter. Success finishes the activity, and onSessionExpired
 * shows a dialog whose negative button, like the forgot-password link, opens FindPasswordActivity
 * for the current mobile number.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.databinding.ActivityChangePasswordBinding;
import com.dralano.ketang.presenter.ChangePasswordContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.InputUtil;
import com.dralano.ketang.util.PasswordInputFilter;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

public class ChangePasswordActivity extends
		MVPActivity<ActivityChangePasswordBinding, ChangePasswordContract.ChangePasswordPresenter> implements
		ChangePasswordContract.ChangePasswordView {
	@Override
	protected ChangePasswordContract.ChangePasswordPresenter createPresenter() {
		return new ChangePasswordContract.ChangePasswordPresenter(this);
	}
	
	@Override
	public void onPasswordChanged() {
		finish();
	}
	
	@Override
	public void onSessionExpired() {
		// The positive button only dismisses, leaving the fields for another try.
		new AlertDialog.Builder(getContext())
				.setTitle("\u4fee\u6539\u5bc6\u7801\u5931\u8d25")
				.setMessage("\u65e7\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u586b\u5199\u3002")
				.setNegativeButton(getString(R.string.change_pwd_forget_string),
						(di, i) -> gotoFindPasswordFromDialog(di, i))
				.setPositiveButton(getString(R.string.ensure), null)
				.show();
	}
	
	@Override
	protected void initViews() {
		binding.lyTlb.tvTitleBarTitle.setText("\u4fee\u6539\u5bc6\u7801");
		binding.lyTlb.tvTitleBarRight.setText(R.string.complete);
		binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
		// Requires a current user; the number is shown with a +86 prefix.
		binding.tvPhone.setText(String.format("+86%s", UserSession.getCurrentUser().getMobile()));
		
		setPasswordFilters(binding.edtOldPwd);
		setPasswordFilters(binding.edtNewPwd);
		setPasswordFilters(binding.edtConfirmPwd);
		
		// The keyboard for the old password is shown 500 ms after view setup rather than right
		// away.
		binding.edtOldPwd.postDelayed(this::showOldPwdKeyboard, 500);
	}
	
	@Override
	protected void initAfterViews() {
		super.initAfterViews();
		
		binding.lyTlb.tvTitleBarRight.setOnClickListener(this::submitPasswordChange);
		binding.ivShowOldPwd.setOnClickListener(this::onOldPwdEyeClick);
		binding.ivShowNewPwd.setOnClickListener(this::onNewPwdEyeClick);
		binding.ivShowConfirmPwd.setOnClickListener(this::onConfirmPwdEyeClick);
		binding.tvForgetPwd.setOnClickListener(this::gotoFindPassword);
	}
	
	private void onConfirmPwdEyeClick(View view) {
		togglePasswordVisibility(binding.ivShowConfirmPwd, binding.edtConfirmPwd);
	}
	
	private void onNewPwdEyeClick(View view) {
		togglePasswordVisibility(binding.ivShowNewPwd, binding.edtNewPwd);
	}
	
	private void onOldPwdEyeClick(View view) {
		togglePasswordVisibility(binding.ivShowOldPwd, binding.edtOldPwd);
	}
	
	private void gotoFindPassword(View view) {
		FindPasswordActivity.start(getContext(), UserSession.getCurrentUser().getMobile());
	}
	
	private void gotoFindPasswordFromDialog(DialogInterface dialog, int which) {
		FindPasswordActivity.start(getContext(), UserSession.getCurrentUser().getMobile());
	}
	
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
	}
	
	private void setPasswordFilters(EditText edtPwd) {
		// These filters replace any set on the field. PasswordInputFilter runs first, and
		// LengthFilter then truncates, so pasting 20 characters keeps the first 16.
		edtPwd.setFilters(new InputFilter[]{
				new PasswordInputFilter(),
				new InputFilter.LengthFilter(16)
		});
	}
	
	/**
	 * 点击显示密码图标时，切换密码的可见状态
	 */
	private void togglePasswordVisibility(ImageView eyeView, EditText editText) {
		// The icon's drawable level holds the state, 0 for hidden and 1 for shown. Changing the
		// input type can move the cursor, so the last line puts it back at the end.
		if (eyeView.getDrawable().getLevel() == 0) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 设置为显示密码
			eyeView.setImageLevel(1);
		} else {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 设置为隐藏密码
			eyeView.setImageLevel(0);
		}
		editText.setSelection(editText.getText().length());
	}
	
	private void showOldPwdKeyboard() {
		InputUtil.showSoftInput(binding.edtOldPwd);
	}
	
	private void submitPasswordChange(View view) {
		// No checks are made here; empty or mismatched values go straight to the presenter, with
		// leading and trailing spaces removed.
		presenter.changePassword(UserSession.getCurrentUser().getMobile(),
				binding.edtOldPwd.getText().toString().trim(),
				binding.edtNewPwd.getText().toString().trim(),
				binding.edtConfirmPwd.getText().toString().trim()
		);
	}
}
