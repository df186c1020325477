/*
 * Collects a phone number and SMS verification code, then passes them to the bind-phone presenter,
 * which answers through showBindSuccess, showBindError and onCodeSent. Taps on send-code and
 * register both arrive in onClick, which routes them to requestVerifyCode or submitRegistration.
 * Each of those checks the inputs locally and returns early with a toast before any presenter
 * call. A successful bind opens the set-password screen and closes this one, while error code -8
 * offers password retrieval prefilled with the typed number.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.presenter.BindPhoneContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

/**
 * 注册/绑定手机号
 */
public class RegisterActivity extends BaseActivity<BindPhoneContract.BindPhonePresenter> implements BindPhoneContract.BindPhoneView {

    /**
     * These view fields are filled by RegisterActivity_ViewBinding, which throws if an id is
     * missing from the layout and sets them all back to null on unbind.
     */
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.edt_phone)
    EditTextWithClear edtPhone;
    @BindView(R.id.edt_code)
    EditTextWithClear edtCode;
    @BindView(R.id.tv_send_code)
    GetVCodeButton tvSendCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.chk_user_agreement)
    CheckBox chkUserAgreement;

    /**
     *
     * @param context 上下文
     * @param phoneNumber 手机电话号码
     */
    public static void start(Context context,String phoneNumber){
        // The number travels under the "phone" key, which initViews reads back into the phone
        // field.
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("phone", phoneNumber);
        context.startActivity(intent);
    }


    /**
     * Turns the agreement string into a clickable label. The span from the first 《 to the first 》
     * (the +1 includes the closing bracket) opens the user agreement, and the span from the last 《
     * to the last 》 opens the privacy policy. The string must contain these brackets, and with a
     * single pair both spans cover the same range.
     */
    private void setupAgreementText() {
        String userAgreement = getString(R.string.tip_register_agreement);
        SpannableString sa = new SpannableString(userAgreement);

        //第一个《》：用户协议链接
        sa.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           WebViewActivity.start(getContext(), null, UrlConstants.AGREEMENT_URL);
                       }

                       // Both links draw in the CA color with no underline, replacing
                       // ClickableSpan's default link look.
                       @Override
                       public void updateDrawState(TextPaint ds) {
                           ds.setColor(getResources().getColor(R.color.CA));
                           ds.setUnderlineText(false);
                       }
                   }
                , userAgreement.indexOf("《"), userAgreement.indexOf("》") + 1,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        //最后一个《》：隐私政策链接
        sa.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           WebViewActivity.start(getContext(), null, UrlConstants.PRIVACY_URL);
                       }

                       @Override
                       public void updateDrawState(TextPaint ds) {
                           ds.setColor(getResources().getColor(R.color.CA));
                           ds.setUnderlineText(false);
                       }
                   }
                , userAgreement.lastIndexOf("《"), userAgreement.lastIndexOf("》") + 1,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets taps reach the ClickableSpans, and the transparent
        // highlight keeps the tapped range from being tinted.
        chkUserAgreement.setHighlightColor(Color.TRANSPARENT);
        chkUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        chkUserAgreement.setText(sa);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new BindPhoneContract.BindPhonePresenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText("填写手机号");
    }

    @Override
    protected void initViews() {
        String phone = getIntent().getStringExtra("phone");
        edtPhone.setText(phone);
        // Puts the cursor after the prefilled number so typing continues at its end.
        edtPhone.setSelection(edtPhone.getText().length());
        setupAgreementText();
    }

    private void requestVerifyCode() {
        // Only emptiness is checked before the code request, and the number goes to the presenter
        // as typed.
        if (CommonUtil.isEmpty(edtPhone.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        presenter.requestBindCode(edtPhone.getText().toString());
    }

    private void submitRegistration() {
        // Checks run in the order phone, code, agreement, and only the first problem is reported.
        // For example, an empty phone with an unchecked box shows only the empty-mobile toast.
        if (CommonUtil.isEmpty(edtPhone.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        if (CommonUtil.isEmpty(edtCode.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_vCode);
            return;
        }
        if (!chkUserAgreement.isChecked()) {
            ToastUtil.showErrorToastRes(this, R.string.tip_not_check_agreement);
            return;
        }

        presenter.bindPhone(edtPhone.getText().toString(), edtCode.getText().toString());
    }

    @Override
    public void showBindSuccess(UserBean userBean) {
        // A null user is treated as a failed registration, even though the presenter took the
        // success path. The 0 is handed to SetPasswordActivity as is.
        if (userBean != null) {
            // 跳转到设置密码界面
            SetPasswordActivity.start(this, userBean,0);
            // Finishing here means Back from the password screen does not return to this form.
            finish();
        } else {
            ToastUtil.showAppShortToastRes(R.string.register_fail);
        }
    }

    @Override
    public void showBindError(int errCode, String errMsg) {
        // Only code -8 gets a dialog: its negative button opens password retrieval and its
        // positive button just dismisses. Every other code shows errMsg as a toast.
        if (errCode == -8) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.register_fail)
                    .setMessage(errMsg)
                    .setNegativeButton(getString(R.string.retrieve_password), (dialog, which) -> openFindPassword(dialog, which))
                    .setPositiveButton(getString(R.string.ensure), null)
                    .show();
        } else {
            ToastUtil.showAppShortToast(errMsg);
        }
    }

    private void openFindPassword(DialogInterface dialog, int which) {
        // The typed number is carried over, and this screen closes so that leaving retrieval does
        // not land back here.
        FindPasswordActivity.start(getContext(), edtPhone.getText().toString());
        finish();
    }

    /**
     * 验证码倒计时开始
     */
    @Override
    public void onCodeSent() {
        // The presenter calls this once the code request succeeds, so the countdown starts after a
        // send rather than on the tap itself.
        tvSendCode.startCountDown();
    }

    @Override
    @OnClick({R.id.tv_send_code, R.id.btn_register})
    public void onClick(View v) {
        // The base class sees every click first; ids not listed below fall through with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send_code:
                requestVerifyCode();
                break;

            case R.id.btn_register:
                submitRegistration();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
    }
}
