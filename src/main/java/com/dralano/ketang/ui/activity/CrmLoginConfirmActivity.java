/*
 * Shows a confirmation screen for a login code passed in the launching Intent and lets the user
 * accept or cancel it. The code is read in onCreate, and initViews then picks between an
 * unauthorized state, with both buttons hidden, and a confirm state. Ensure hands the code to the
 * presenter, which reports back through onSubmitSuccess, while cancel only changes the screen
 * locally. Every outcome is shown through showTipAndIcon, which swaps the tip text and the icon
 * above it.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import io.reactivex.annotations.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralano.ketang.presenter.FeedbackPresenter;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

public class CrmLoginConfirmActivity extends BaseActivity<FeedbackPresenter.Presenter> implements FeedbackPresenter.View2 {

    /**
     * The code goes under the "code" extra, the key onCreate reads back; a null or empty code
     * leads to the unauthorized state.
     */
    public static void start(@NonNull Context context, String code) {
        Intent intent = new Intent(context, CrmLoginConfirmActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.btn_cancel)
    Button btnCancel;


    private String loginCode;

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * intrinsic size first; without that the icon would have zero size. A null drawable leaves the
     * previous icon in place while the text still changes.
     */
    private void showTipAndIcon(@StringRes int tip, @DrawableRes int icon) {
        tvTip.setText(tip);
        Drawable d = ContextCompat.getDrawable(this, icon);
        if (null != d) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tvTip.setCompoundDrawables(null, d, null, null);
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new FeedbackPresenter.Presenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.crm_login_protect);
    }

    @Override
    protected void initViews() {
        if (TextUtils.isEmpty(loginCode)) {
            btnEnsure.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            showTipAndIcon(R.string.tip_crm_login_unauth, R.mipmap.ic_crm_login_fail);
        } else {
            showTipAndIcon(R.string.tip_crm_login_confirm, R.mipmap.ic_crm_login_confirm);
        }
    }

    @OnClick({R.id.btn_ensure, R.id.btn_cancel})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_ensure) {
            presenter.submitCode(loginCode);
        } else if (view.getId() == R.id.btn_cancel) {
            // Cancelling sends nothing to the presenter; hiding both buttons stops any later
            // submit from this screen.
            btnEnsure.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            showTipAndIcon(R.string.tip_crm_login_cancel, R.mipmap.ic_crm_login_cancel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginCode = getIntent().getStringExtra("code");
        setContentView(R.layout.activity_crm_login_confirm);

    }

    @Override
    public void onSubmitSuccess() {
        btnEnsure.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        showTipAndIcon(R.string.tip_crm_login_success, R.mipmap.ic_crm_login_success);
    }
}
