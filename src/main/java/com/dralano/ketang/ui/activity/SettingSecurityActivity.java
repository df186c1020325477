/*
 * Shows the account and security screen. A tap on the phone row opens the bind screen with the
 * current number, the password row opens the change screen, and the revoke row opens the revoke
 * screen. The revoke row starts hidden in initViews. initAfterViews asks the ShowButton presenter,
 * and only its showActionButton callback makes the row visible. The phone hint is rebuilt in
 * onResume from the logged-in user, so it reflects changes made on the screens this one opens.
 */
package com.dralano.ketang.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dralano.ketang.databinding.ActivitySettingSecurityBinding;
import com.dralano.ketang.presenter.ShowButtonContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.UserSession;

/**
 * 账号与安全：绑定/更换手机号、修改密码；服务器允许时显示注销账号。
 */
public class SettingSecurityActivity extends MVPActivity<ActivitySettingSecurityBinding, ShowButtonContract.ShowButtonPresenter>
        implements ShowButtonContract.ShowButtonView {

    /**
     * Null when nobody is logged in; onResume then shows the unbound text, and BindMobileActivity
     * receives the null as is.
     */
    private String currentMobile() {
        return UserSession.isLoggedIn() ? UserSession.getCurrentUser().getMobile() : null;
    }

    private void onBindMobileClick(View view) {
        BindMobileActivity.start(this, currentMobile());
    }

    private void onModifyPwdClick(View view) {
        ChangePasswordActivity.start(this);
    }

    private void onRevokeAccountClick(View view) {
        startActivity(new Intent(this, RevokeAccountActivity.class));
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText("账号与安全");
        // Shown only when the server says so, in showActionButton.
        binding.revokeAccountSpace.setVisibility(View.GONE);
        binding.revokeAccountText.setVisibility(View.GONE);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The presenter answers through showActionButton, which is the only place the revoke row
        // is made visible.
        presenter.loadShowButton();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.bindMobileLayout.setOnClickListener(this::onBindMobileClick);
        binding.modifyPwdText.setOnClickListener(this::onModifyPwdClick);
        binding.revokeAccountText.setOnClickListener(this::onRevokeAccountClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, since the bind and change screens update the number.
        String mobile = currentMobile();
        // A null or empty number shows 未绑定; any other number is shown as CommonUtil.maskPhone
        // formats it.
        binding.tipBindText.setText(CommonUtil.isEmpty(mobile) ? "未绑定" : CommonUtil.maskPhone(mobile));
    }

    @Override
    protected ShowButtonContract.ShowButtonPresenter createPresenter() {
        return new ShowButtonContract.ShowButtonPresenter(this);
    }

    @Override
    public void showActionButton() {
        // The spacer and the row are shown together, undoing both GONE calls made in initViews.
        binding.revokeAccountSpace.setVisibility(View.VISIBLE);
        binding.revokeAccountText.setVisibility(View.VISIBLE);
    }
}
