/*
 * Asks for the SMS code sent to a mobile number and submits it, either to confirm a mobile change
 * (type 2) or to revoke the account (type 3). A code is requested as soon as the activity starts,
 * and the user can ask again through an action sheet. The presenter does the network work and
 * calls back showVerifySuccess or showResetSuccess, and both log the user out and close the
 * screen. Titles, tips and the button color are chosen from type in initViews.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dralano.ketang.databinding.ActivityVerifyMobileBinding;
import com.dralano.ketang.mvp.contract.VerifyMobileContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.ActionSheet;

import edu.dralano.ketang.R;

public class VerifyMobileActivity extends MVPActivity<ActivityVerifyMobileBinding, VerifyMobileContract.PasswordResetPresenter> implements VerifyMobileContract.PasswordResetView {
  /**
   * 2 means changing the mobile number and 3 means revoking the account; 2 is also the default
   * when the intent has no type.
   */
  private int type = 2;
  private String mobileNum;
  private ActionSheet.Builder actionSheet;

  /**
   * Private so that callers go through the two named starters and only types 2 and 3 are used.
   */
  private static void startWithType(Context context, int type, String mobileNum) {
    Intent it = new Intent(context, VerifyMobileActivity.class)
        .putExtra("type", type)
        .putExtra("mobileNum", mobileNum);
    context.startActivity(it);
  }

  public static void startChangeMobile(Context context, String mobileNum) {
    startWithType(context, 2, mobileNum);
  }

  public static void startRevokeAccount(Context context, String mobileNum) {
    startWithType(context, 3, mobileNum);
  }

  @Override
  protected void initBeforeViews() {
    super.initBeforeViews();
    // The first code is requested here with the intent's values, so each start of the screen sends
    // one request.
    type = getIntent().getIntExtra("type", 2);
    mobileNum = getIntent().getStringExtra("mobileNum");
    presenter.requestResetCode(mobileNum, type);
  }

  @Override
  protected void initViews() {
    setTheme(R.style.ActionSheetStyleiOS7);
    type = getIntent().getIntExtra("type", 2);
    mobileNum = getIntent().getStringExtra("mobileNum");

    // Every type other than 2 gets the revoke texts and the red button.
    binding.lyTlb.tvTitleBarTitle.setText(type == 2 ? R.string.fill_verify_code : R.string.revoke_verify);
    binding.tvTipSendCode.setText(type == 2 ? R.string.tip_fill_verify_code : R.string.tip_fill_revoke_verify_code);
    binding.tvWordMobile.setText(type == 2 ? R.string.new_mobile_num : R.string.mobile_num);
    binding.btnSubmit.setBackgroundResource(type == 2 ? R.drawable.btn_round_blue : R.drawable.btn_round_red);

    binding.tvMobile.setText(mobileNum);
    updateSubmitState();
    // A sheet that comes back over the re-created screen gets its listener again.
    ActionSheet resendSheet = (ActionSheet) getSupportFragmentManager().findFragmentByTag("actionSheet");
    if (resendSheet != null) {
      resendSheet.setListener(resendSheetListener);
    }
  }

  @Override
  protected void initAfterViews() {
    super.initAfterViews();
    binding.edtCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        updateSubmitState();
      }
    });

    binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    binding.tvResend.setOnClickListener(this::onResendClick);
  }

  private void updateSubmitState() {
    // Submit is enabled only with a known number and a code that is non-empty after trimming, so a
    // code of blanks keeps it disabled.
    binding.btnSubmit.setEnabled(!TextUtils.isEmpty(mobileNum) && !TextUtils.isEmpty(binding.edtCode.getText().toString().trim()));
  }

  private void showResendSheet() {
    // The builder is created once and reused, so each resend tap shows a sheet with the same
    // buttons and listener.
    if (actionSheet == null) {
      actionSheet = ActionSheet.newBuilder(this, getSupportFragmentManager())
          .setCancelButtonTitle(getString(R.string.cancel))
          .setOtherButtonTitles(getString(R.string.afresh_get_verify_code))
          .setCancelable(true)
          .setListener(resendSheetListener);
    }
    actionSheet.show();
  }

  private final ActionSheet.ActionSheetListener resendSheetListener = new ActionSheet.ActionSheetListener() {
    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
      // Index 0 is the single other button, which asks for a new code; cancel goes to onDismissed
      // and does nothing.
      if (index == 0) {
        presenter.requestResetCode(mobileNum, type);
      }
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {

    }
  };

  private void onSubmitClick(View v) {
    KeyboardUtil.hideKeyboard(binding.edtCode);
    // Type 2 sends both the number and the code, while type 3 sends only the code; any other type
    // makes submit do nothing.
    if (type == 2) {
      presenter.verifyCode(mobileNum, binding.edtCode.getText().toString().trim());
    } else if (type == 3) {
      presenter.resetPassword(binding.edtCode.getText().toString().trim());
    }
  }

  private void onResendClick(View v) {
    showResendSheet();
  }

  @Override
  public void showVerifySuccess() {
    ToastUtil.showAppShortToastRes(R.string.tip_change_mobile_success);
    // After a successful change the session is ended, so the user has to sign in again.
    UserSession.logout(this);
    finish();
  }

  @Override
  public void showResetSuccess() {
    ToastUtil.showAppShortToastRes(R.string.tip_revoke_account_success);
    UserSession.logout(this);
    finish();
  }

  @Override
  protected VerifyMobileContract.PasswordResetPresenter createPresenter() {
    return new VerifyMobileContract.PasswordResetPresenter(this);
  }
}
