/*
 * Login screen that takes a phone number plus either an SMS verification code or a password, and
 * holds back nearly every interaction until a stored agreement flag is set. initViews builds the
 * clickable register and agreement links, and initAfterViews wires each control to a handler that
 * first calls checkAgreement, which shows AgreementTipDialog while the preference
 * "agreement_is_agree" is false. Validated input goes to the presenter's login in password mode or
 * register in code mode, and the presenter answers through onCodeSent, onLoginSuccess or
 * showError. isPasswordMode is the one piece of screen state; only switchLoginMode changes it, and
 * doLogin reads it when validating and submitting.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.databinding.ActivityLoginBinding;
import com.dralano.ketang.presenter.LoginContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.InputUtil;
import com.dralano.ketang.util.PasswordInputFilter;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AgreementTipDialog;
import com.dralano.ketang.widget.LoginMoreDialog;

import edu.dralano.ketang.R;

public class LoginActivity extends MVPActivity<ActivityLoginBinding, LoginContract.LoginPresenter>
    implements LoginContract.LoginView {

  /**
   * True when edtCode holds a password, false when it holds a verification code; it starts false,
   * so the screen opens in code mode.
   */
  private boolean isPasswordMode;
  /**
   * Created on the first failed agreement check and then reused, so repeated taps show the same
   * dialog instead of stacking new ones.
   */
  private AgreementTipDialog agreementDialog;

  @Override protected void initViews() {
    setupRegisterLink();
    setupAgreementLinks();

    // The agreement check is posted 200 ms later instead of being run directly; it shows the
    // dialog if the flag is not yet set.
    binding.edtPhone.postDelayed(() -> checkAgreement(), 200);

    // Set by launch(context, true); the dialog only informs and leaves the login form unchanged.
    if (getIntent().getBooleanExtra("kick_out", false)) {
      showKickOutDialog();
    }
  }

  /**
   * Makes the last four characters of tip_user_register a tappable link that opens registration
   * with the typed phone once the agreement check passes. For a 12-character string the span
   * covers indexes 8 to 12; a string shorter than four characters would give a negative start
   * index.
   */
  private void setupRegisterLink() {
    String text = getString(R.string.tip_user_register);
    SpannableString ss = new SpannableString(text);
    ss.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        if (checkAgreement()) {
          RegisterActivity.start(getContext(), binding.edtPhone.getText().toString());
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // Overrides the default link look with color CA and no underline, matching the agreement
        // links.
        ds.setColor(getResources().getColor(R.color.CA));
        ds.setUnderlineText(false);
      }
    }, text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    // A transparent highlight hides the press flash, and LinkMovementMethod is what routes taps to
    // the ClickableSpan; without it onClick never fires.
    binding.tvTipRegister.setHighlightColor(Color.TRANSPARENT);
    binding.tvTipRegister.setMovementMethod(LinkMovementMethod.getInstance());
    binding.tvTipRegister.setText(ss);
  }

  /**
   * Turns the 《…》 titles in tip_register_agreement into links: indexOf finds the first pair for
   * AGREEMENT_URL and lastIndexOf the last pair for PRIVACY_URL, with +1 on each end so the
   * closing bracket is included. With only one pair both spans cover the same title; with none,
   * indexOf returns -1 and the span start is invalid.
   */
  private void setupAgreementLinks() {
    String text = getString(R.string.tip_register_agreement);
    SpannableString ss = new SpannableString(text);
    ss.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        WebViewActivity.start(getContext(), null, UrlConstants.AGREEMENT_URL);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.CA));
        ds.setUnderlineText(false);
      }
    }, text.indexOf("\u300a"), text.indexOf("\u300b") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    ss.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        WebViewActivity.start(getContext(), null, UrlConstants.PRIVACY_URL);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.CA));
        ds.setUnderlineText(false);
      }
    }, text.lastIndexOf("\u300a"), text.lastIndexOf("\u300b") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    // The checkbox's own label carries these links, and doLogin later reads its checked state.
    binding.chkUserAgreement3.setHighlightColor(Color.TRANSPARENT);
    binding.chkUserAgreement3.setMovementMethod(LinkMovementMethod.getInstance());
    binding.chkUserAgreement3.setText(ss);
  }

  /**
   * Every click handler and both touch handlers registered here run checkAgreement before doing
   * anything else.
   */
  @Override protected void initAfterViews() {
    super.initAfterViews();
    binding.ivMoreAction.setOnClickListener(view -> onMoreClick(view));
    // The touch handlers return false so the EditText still gets focus and the keyboard; they only
    // trigger the agreement prompt.
    binding.edtPhone.setOnTouchListener((view, event) -> onMobileTouch(view, event));
    binding.edtCode.setOnTouchListener((view, event) -> onPasswordTouch(view, event));
    binding.tvSendCode.setOnClickListener(view -> onSendCodeClick(view));
    binding.ivPassVisibility.setOnClickListener(view -> onTogglePasswordClick(view));
    binding.tvSwitchLoginWay.setOnClickListener(view -> onSwitchModeClick(view));
    binding.tvRetrievePass.setOnClickListener(view -> onForgotPasswordClick(view));
    binding.btnStartUse.setOnClickListener(view -> onLoginClick(view));
  }

  @Override protected LoginContract.LoginPresenter createPresenter() {
    return new LoginContract.LoginPresenter(this);
  }

  /**
   * isKick is passed as the "kick_out" extra, which initViews reads to decide whether to show the
   * kicked-out dialog.
   */
  public static void launch(Context context, boolean isKick) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("kick_out", isKick);
    context.startActivity(intent);
  }

  private void onSendCodeClick(View view) {
    if (checkAgreement()) {
      sendVerifyCode();
    }
  }

  private void onTogglePasswordClick(View view) {
    if (checkAgreement()) {
      // The icon's drawable level holds the current state: level 0 means hidden, so a tap at level
      // 0 requests visible, and setPasswordVisible then sets level 1.
      boolean isVisible = binding.ivPassVisibility.getDrawable().getLevel() == 0;
      setPasswordVisible(isVisible);
    }
  }

  private void onSwitchModeClick(View view) {
    if (checkAgreement()) {
      switchLoginMode(!isPasswordMode);
    }
  }

  private void onForgotPasswordClick(View view) {
    if (checkAgreement()) {
      goFindPassword();
    }
  }

  private void onLoginClick(View view) {
    if (checkAgreement()) {
      // The soft keyboard is hidden before doLogin runs, whichever way validation turns out.
      InputUtil.hideSoftInput(this);
      doLogin();
    }
  }

  private boolean onMobileTouch(View v, MotionEvent event) {
    checkAgreement();
    return false;
  }

  private boolean onPasswordTouch(View v, MotionEvent event) {
    checkAgreement();
    return false;
  }

  /**
   * Opens the overflow dialog; item values other than 1 and 2 do nothing.
   */
  private void showMoreDialog() {
    LoginMoreDialog loginMoreDialog = new LoginMoreDialog();
    loginMoreDialog.setOnItemClickListener(which -> {
      switch (which) {
        case 1: // Register
          RegisterActivity.start(getContext(), binding.edtPhone.getText().toString());
          break;
        case 2: // Forget Password
          goFindPassword();
          break;
      }
    });
    loginMoreDialog.showDialog(getSupportFragmentManager());
  }

  private void onMoreClick(View view) {
    if (checkAgreement()) {
      showMoreDialog();
    }
  }

  /**
   * Reconfigures the shared edtCode field for the chosen mode and clears it, so text typed in one
   * mode is not submitted in the other. Password mode adds PasswordInputFilter and a 16-character
   * cap and starts masked; code mode shows the send button and uses a numeric keyboard.
   */
  private void switchLoginMode(boolean passwordMode) {
    this.isPasswordMode = passwordMode;
    if (passwordMode) {
      binding.tvSwitchLoginWay.setText(R.string.use_verify_code_login);
      binding.edtCode.setHint(R.string.hint_input_password);
      binding.tvSendCode.setVisibility(View.GONE);
      binding.ivPassVisibility.setVisibility(View.VISIBLE);
      binding.tvRetrievePass.setVisibility(View.VISIBLE);
      binding.edtCode.setFilters(
          new InputFilter[] { new PasswordInputFilter(), new InputFilter.LengthFilter(16) });
      // Also sets the masked input type and icon level 0, so each entry into password mode starts
      // hidden.
      setPasswordVisible(false);
    } else {
      binding.tvSwitchLoginWay.setText(R.string.use_password_login);
      binding.edtCode.setHint(R.string.hint_input_verify_code);
      binding.tvSendCode.setVisibility(View.VISIBLE);
      binding.ivPassVisibility.setVisibility(View.GONE);
      binding.tvRetrievePass.setVisibility(View.GONE);
      binding.edtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    binding.edtCode.setText(null);
  }

  private void goFindPassword() {
    FindPasswordActivity.start(this, binding.edtPhone.getText().toString());
  }

  /**
   * Checks in order: empty phone, empty second field (message depends on mode), unchecked
   * agreement box; the first failing check shows a toast and stops. Only when all pass does it
   * call presenter.login with phone and password in password mode, or presenter.register with
   * phone and code otherwise.
   */
  private void doLogin() {
    if (CommonUtil.isEmpty(binding.edtPhone.getText().toString())) {
      ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
    } else if (CommonUtil.isEmpty(binding.edtCode.getText().toString())) {
      ToastUtil.showShortToastRes(this,
          isPasswordMode ? R.string.tip_empty_password : R.string.tip_empty_vCode);
    } else if (!this.binding.chkUserAgreement3.isChecked()) {
      ToastUtil.showShortToast(this, "请同意用户协议\n和隐私政策才能使用轻课堂");
    } else {
      if (isPasswordMode) {
        presenter.login(binding.edtPhone.getText().toString(), binding.edtCode.getText().toString());
      } else {
        presenter.register(binding.edtPhone.getText().toString(),
            binding.edtCode.getText().toString());
      }
    }
  }

  /**
   * Only an empty phone is rejected here; onCodeSent is the callback that follows a successful
   * request.
   */
  private void sendVerifyCode() {
    if (CommonUtil.isEmpty(binding.edtPhone.getText().toString())) {
      ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
    } else {
      presenter.requestCode(binding.edtPhone.getText().toString());
    }
  }

  /**
   * The input type must combine TYPE_CLASS_TEXT with a variation, and the icon level set here is
   * what onTogglePasswordClick reads on the next tap.
   */
  private void setPasswordVisible(boolean visible) {
    if (visible) {
      binding.edtCode.setInputType(
          InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
      binding.ivPassVisibility.setImageLevel(1);
    } else {
      binding.edtCode.setInputType(
          InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
      binding.ivPassVisibility.setImageLevel(0);
    }
    // Puts the cursor back at the end of the existing text after the input type change.
    binding.edtCode.setSelection(binding.edtCode.getText().length());
  }

  @Override public void onCodeSent() {
    // The send button's countdown starts only when the presenter reports the code as sent.
    binding.tvSendCode.startCountDown();
  }

  /**
   * finish removes the login screen so pressing back in MainActivity does not return here.
   */
  @Override public void onLoginSuccess() {
    startActivity(new Intent(getContext(), MainActivity.class));
    finish();
  }

  private void showKickOutDialog() {
    new AlertDialog.Builder(this).setTitle("提示")
        .setMessage("已退出，您的账号已在其他设备上登录。")
        .setPositiveButton("确定", null)
        .show();
  }

  /**
   * Reads the stored flag on every call instead of caching it, so a change to the preference takes
   * effect on the next check; when false it shows the dialog and returns false, and every caller
   * then skips its action.
   */
  private boolean checkAgreement() {
    boolean agreed = ClassPrefsHolder.getInstance().getBoolean("agreement_is_agree");
    if (!agreed) {
      if (agreementDialog == null) {
        agreementDialog = new AgreementTipDialog(this);
      }
      agreementDialog.show();
    }
    return agreed;
  }

  /**
   * Code -6 gives a dialog offering password recovery, -7 one offering registration with the typed
   * phone, and any other code falls back to a toast of errorInfo.
   */
  @Override public void showError(int code, String errorInfo) {
    if (code == -6) {
      new AlertDialog.Builder(getContext()).setTitle(R.string.login_fail)
          .setMessage(errorInfo)
          .setNegativeButton(getString(R.string.retrieve_password), (d, w) -> goFindPassword())
          .setPositiveButton(getString(R.string.ensure), null)
          .show();
    } else if (code == -7) {
      new AlertDialog.Builder(getContext()).setTitle(R.string.login_fail)
          .setMessage(errorInfo)
          .setNegativeButton(getString(R.string.immediately_register),
              (d, w) -> RegisterActivity.start(getContext(), binding.edtPhone.getText().toString()))
          .setPositiveButton(getString(R.string.ensure), null)
          .show();
    } else {
      ToastUtil.showShortToast(this, errorInfo);
    }
  }
}
