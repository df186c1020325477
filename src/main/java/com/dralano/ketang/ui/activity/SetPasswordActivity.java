/*
 * Screen where a user sets a password for the mobile number carried in the launching intent, then
 * submits it through the login presenter. start packs the UserBean and a FROM_* origin code into
 * the intent, and initViews reads them back, closing the screen at once if the user or its mobile
 * is missing. The toolbar's right text submits and the eye icon toggles masking. onLoginSuccess
 * uses the origin to decide between storing a fresh session and opening MainActivity, or only
 * refreshing the current session's token.
 */
package com.dralano.ketang.ui.activity;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.databinding.ActivitySetPasswordBinding;
import com.dralano.ketang.presenter.LoginPresenter;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.PasswordInputFilter;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

public class SetPasswordActivity extends MVPActivity<ActivitySetPasswordBinding, LoginPresenter.Presenter>  implements LoginPresenter.View2 {
    private UserBean userBean;

    /**
     * Origin of the launch, one of the FROM_* codes; it controls the back arrow, whether back is
     * honoured and what onLoginSuccess does. A missing extra reads as 0, which is FROM_LOGIN.
     */
    private int fromSource;
    public static final int FROM_LOGIN = 0;
    public static final int FROM_SETTINGS = 1;
    public static final int FROM_FORGOT = 2;
    public static final int FROM_OTHER = 3;

    /**
     * Checks the shown mobile first, then the typed password, and toasts on the first empty one.
     * Otherwise it sends the stored sid and token together with both texts to the presenter, so no
     * request is made while either field is empty.
     */
    private void submitPassword() {
        if (CommonUtil.isEmpty(binding.tvPhone.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_mobile);
            return;
        }

        if (CommonUtil.isEmpty(binding.edtCode.getText().toString())) {
            ToastUtil.showShortToastRes(this, R.string.tip_empty_password);
            return;
        }
        presenter.login(userBean.getSid(),userBean.getToken(),binding.tvPhone.getText().toString(), binding.edtCode.getText().toString());
    }

    private void onSubmitClick(View v) {
        submitPassword();
    }

    private void onPasswordToggleClick(View v) {
        togglePasswordVisibility();
    }

    public static void start(Context context, UserBean userBean, int fromType) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("user", userBean);
        intent.putExtra("from", fromType);
        context.startActivity(intent);
    }

    private void togglePasswordVisibility() {
        // The drawable level doubles as the visibility state: 0 means masked, so a tap unmasks and
        // sets level 1, and the next tap reverses both.
        if (binding.ivPassVisibility.getDrawable().getLevel() == 0) {
            binding.edtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivPassVisibility.setImageLevel(1);
        } else {
            binding.edtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPassVisibility.setImageLevel(0);
        }
        // Puts the cursor back at the end of the text after the input type change, so typing
        // continues where it left off.
        binding.edtCode.setSelection(binding.edtCode.getText().length());
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText("设置密码");
        binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
        binding.lyTlb.tvTitleBarRight.setText(R.string.complete);
        userBean= (UserBean) getIntent().getSerializableExtra("user");
        if(userBean==null|| CommonUtil.isEmpty(userBean.getMobile())){
            Logger.t(className).w("用户信息缺失");
            finish();
            return;
        }
        fromSource=getIntent().getIntExtra("from",0);
        binding.lyTlb.ivTitleBarLeft.setVisibility(fromSource==FROM_SETTINGS?View.VISIBLE:View.GONE);
        binding.tvPhone.setText(userBean.getMobile());
        // Password input must pass PasswordInputFilter and is capped at 16 characters.
        binding.edtCode.setFilters(new InputFilter[]{new PasswordInputFilter(),new InputFilter.LengthFilter(16)});
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.lyTlb.tvTitleBarRight.setOnClickListener(v->onSubmitClick(v));
        binding.ivPassVisibility.setOnClickListener(v->onPasswordToggleClick(v));
    }


    // Leaving without a password is only allowed when opened from the settings
    @Override
    public void onBackPressed() {
        if (fromSource==FROM_SETTINGS){
            super.onBackPressed();
        }
    }

    @Override
    protected LoginPresenter.Presenter createPresenter() {
        return new LoginPresenter.Presenter(this);
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Only a launch from login creates the session: the returned user is marked logged in with
        // the current time and saved. Other origins keep the existing session user and copy in
        // just the new token before persisting it.
        if (fromSource==FROM_LOGIN){
            userBean.setLoginState(1);
            userBean.setLoginDate(System.currentTimeMillis());
            UserSession.saveUser(userBean);
            startActivity(new Intent(this, MainActivity.class));
        }else {
            UserSession.getCurrentUser().setToken(userBean.getToken());
            UserSession.persistUser();
        }
        finish();
    }
}
