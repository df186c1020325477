/*
 * Screen that binds a phone number to the account or shows the one already bound. The mobile
 * number travels in the intent extra mobile. initViews reads that extra to choose between the form
 * and the bound view. showMobileState overwrites it, so the change-number button later passes the
 * new number. Taps call the presenter, and its results come back through showCodeSent and
 * showMobileState.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dralano.ketang.databinding.ActivityBindMobileBinding;
import com.dralano.ketang.presenter.LoginContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

/**
 * 绑定手机号：未绑定时输入手机号和短信验证码绑定；已绑定（或绑定成功后）显示号码，可去更换手机号。
 */
public class BindMobileActivity extends MVPActivity<ActivityBindMobileBinding, LoginContract.BindMobilePresenter>
        implements LoginContract.BindMobileView {

    /**
     * A null or empty mobile opens the bind form; otherwise the bound number is shown.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    private String inputMobile() {
        // Trimmed, so a field holding only spaces counts as empty in the checks below.
        return binding.edtMobile.getText().toString().trim();
    }

    private void showBound(String mobile) {
        binding.lyBindMobile.setVisibility(View.GONE);
        binding.lyBindSuccess.setVisibility(View.VISIBLE);
        // The number is shown masked by CommonUtil rather than in full.
        binding.tvMobileNum.setText(CommonUtil.maskPhone(mobile));
    }

    private void onSendCodeClick(View view) {
        if (TextUtils.isEmpty(inputMobile())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        // Only the mobile number goes to the presenter here; the send-code countdown starts later,
        // in showCodeSent.
        presenter.checkMobileHasPassword(inputMobile());
    }

    private void onBindClick(View view) {
        String code = binding.edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(inputMobile())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return;
        }
        // The keyboard is hidden only after both fields pass their checks, so an error toast
        // leaves it open.
        KeyboardUtil.hideKeyboard(binding.edtCode);
        presenter.verifyMobileCode(inputMobile(), code);
    }

    private void onChangeMobileClick(View view) {
        ChangeMobileActivity.start(this, getIntent().getStringExtra("mobile"));
        // This screen closes once the change screen opens, so going back from it does not return
        // here.
        finish();
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.bind_mobile_number);
        binding.edtCode.setHint("请输入验证码");
        String mobile = getIntent().getStringExtra("mobile");
        if (TextUtils.isEmpty(mobile)) {
            binding.lyBindMobile.setVisibility(View.VISIBLE);
            binding.lyBindSuccess.setVisibility(View.GONE);
        } else {
            showBound(mobile);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.tvSendCode.setOnClickListener(this::onSendCodeClick);
        binding.btnBindMobile.setOnClickListener(this::onBindClick);
        binding.btnChangeMobile.setOnClickListener(this::onChangeMobileClick);
    }

    @Override
    protected LoginContract.BindMobilePresenter createPresenter() {
        return new LoginContract.BindMobilePresenter(this);
    }

    @Override
    public void showCodeSent() {
        binding.tvSendCode.startCountDown();
    }

    /**
     * state is the account's password flag: 0 means it has none yet, so setting one follows.
     */
    @Override
    public void showMobileState(String mobile, int state) {
        // Rewriting the extra keeps the intent current for onChangeMobileClick.
        getIntent().putExtra("mobile", mobile);
        // Without a logged-in user, the number is only shown: the stored user is not updated and
        // no password screen opens.
        if (UserSession.isLoggedIn()) {
            UserSession.getCurrentUser().setMobile(mobile);
            UserSession.persistUser();
            if (state == 0) {
                SetPasswordActivity.start(this, UserSession.getCurrentUser(), SetPasswordActivity.FROM_OTHER);
            }
        }
        showBound(mobile);
    }
}
