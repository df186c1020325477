/*
 * Recovers account access by phone verification code. The user enters a phone number (prefilled
 * from the "phone" extra), requests a code, and submits phone plus code. The presenter's
 * loginByCode answers through showLoginSuccess or showLoginError. Success moves on to
 * SetPasswordActivity, with its mode chosen by whether a session already exists. Error code -7
 * offers registration with the typed number.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.databinding.ActivityFindPasswordBinding;
import com.dralano.ketang.presenter.LoginCodeContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

/**
 * 忘记密码页面
 */
public class FindPasswordActivity extends MVPActivity<ActivityFindPasswordBinding, LoginCodeContract.LoginCodePresenter>
        implements LoginCodeContract.LoginCodeView {


    /**
     * The phone may be absent. The field then starts empty and the cursor sits at position 0.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.find_password);
        String phone = getIntent().getStringExtra("phone");
        binding.phoneInput.setText(phone);
        // Puts the cursor after the prefilled number.
        binding.phoneInput.setSelection(binding.phoneInput.getText().length());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.sendCodeButton.setOnClickListener(view -> onSendCodeClick(view));
        binding.nextButton.setOnClickListener(view -> onSubmitClick(view));
    }


    @Override
    protected LoginCodeContract.LoginCodePresenter createPresenter() {
        return new LoginCodeContract.LoginCodePresenter(this);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Checked before the countdown, so an empty phone number never starts the timer.
        if (CommonUtil.isEmpty(binding.phoneInput.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        // 倒计时先开始，发送失败时 onSendCodeFailed 重置按钮
        binding.sendCodeButton.startCountDown();
        presenter.requestCode(binding.phoneInput.getText().toString());
    }

    @Override
    public void onSendCodeFailed() {
        //重置发送验证码按钮
        binding.sendCodeButton.resetState();
    }


    /**
     * 提交校验
     */
    private void submitFindPassword() {
        // Both fields must be non-empty before the presenter is called. Phone is checked first, so
        // its toast wins when both are empty.
        if (CommonUtil.isEmpty(binding.phoneInput.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        if (CommonUtil.isEmpty(binding.codeInput.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_vCode);
            return;
        }
        // Verifies the code by logging in with it. The answer arrives in showLoginSuccess or
        // showLoginError.
        presenter.loginByCode(binding.phoneInput.getText().toString(), binding.codeInput.getText().toString());
    }

    /**
     * 提交验证
     */
    @Override
    public void showLoginSuccess(UserBean userBean) {
        //验证成功后还要设置密码
        if (userBean != null) {
            // A verified user goes on to set a password. This screen is finished so it does not
            // stay in the back stack. From the login screen nobody is logged in yet, so setting the
            // password logs the verified user in; a logged-in user only gets the new token.
            SetPasswordActivity.start(this, userBean,
                    UserSession.isLoggedIn() ? SetPasswordActivity.FROM_SETTINGS : SetPasswordActivity.FROM_LOGIN);
            // A null userBean skips this branch and only shows the failure toast, so the screen
            // stays open.
            finish();
        } else {
            ToastUtil.showAppShortToast("验证失败");
        }
    }

    @Override
    public void showLoginError(int code, String msg) {
        //验证失败，检查返回码，提示对应文本
        if (code == -7) { //用户不存在
            // The register button passes the currently typed number. The confirm button only
            // closes the dialog.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.find_fail)
                    .setMessage(msg)
                    .setNegativeButton(getString(R.string.immediately_register), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RegisterActivity.start(getContext(), binding.phoneInput.getText().toString());
                        }
                    })
                    .setPositiveButton(getString(R.string.ensure), null)
                    .show();
        } else {
            // Any other error code just shows the server's message.
            ToastUtil.showShortToast(this, msg);
        }
    }

    /**
     * Click target for the send-code button, set in initListeners.
     */
    private void onSendCodeClick(View view) {
        sendVerifyCode();
    }

    /**
     * Click target for the next button, set in initListeners.
     */
    private void onSubmitClick(View view) {
        submitFindPassword();
    }
}
