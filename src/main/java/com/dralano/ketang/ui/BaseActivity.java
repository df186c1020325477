/*
 * Base activity for screens that bind views with ButterKnife and may hold a presenter. onCreate
 * runs SignCheck against a fixed string and shows a non-cancelable notice when the check fails. It
 * then calls the onPrepare hook, and relaunches the app from its launch intent when the activity
 * is recreated from saved state and is not StartActivity. Subclasses start view setup by calling
 * setContentView with a layout id, which binds views and runs the init hooks in a fixed order.
 * onDestroy dismisses the loading dialog and detaches the presenter, and onPause/onResume report
 * to the analytics agent.
 */
package com.dralano.ketang.ui;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.navi.NaviLifecycle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.ViewContext;
import com.dralano.ketang.ui.activity.StartActivity;
import com.dralano.ketang.util.SignCheck;
import com.dralano.ketang.widget.LoadingDialog;
import com.dralano.ketang.widget.PermissionDialog;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity
        implements View.OnClickListener, ViewContext<ActivityEvent> {
    /**
     * Not assigned in this class; onDestroy calls detachView on it only when a subclass has set
     * it.
     */
    protected T presenter;
    /**
     * Created on the first showLoadingDialog and reused afterwards; until then it is null, which
     * hideLoading allows for.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built from the Navi events that RxAppCompatActivity forwards, and returned by
     * getLifecycleProvider so Rx streams can be tied to activity events.
     */
    protected final LifecycleProvider<ActivityEvent> lifecycleProvider = NaviLifecycle.createActivityLifecycleProvider(this);
    protected final String className = getClass().getSimpleName();

    /**
     * Runs after the layout is set; a layout without the back button is skipped, otherwise a click
     * finishes the activity.
     */
    private void initTitleBarLeft() {
        View titlebarLeft = findViewById(R.id.iv_title_bar_left);
        if (titlebarLeft != null) {
            titlebarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    private void onNeutralClick(DialogInterface dialog, int which) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-null savedInstanceState means the system is recreating this activity. Instead of
     * restoring it, the app is relaunched from its launch intent and this instance finishes.
     * StartActivity is exempt.
     */
    private void restartIfNeeded(Bundle savedInstanceState) {
        if (!(this instanceof StartActivity)
                && savedInstanceState != null) {
            Intent i = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so the relaunch
            // starts in a fresh task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed check only shows the notice: onPrepare and restartIfNeeded still run
        // afterwards.
        if (!new SignCheck(this, "5C:B0:13:CC:BF:DE:5D:3A:0B:36:E3:8D:49:57:E7:4A:71:8F:BD:C9").check()) {
            new AlertDialog.Builder(this).setTitle("提示").
                    setMessage("请前往官方渠道下载正版 app")
                    .setPositiveButton("是", (dialog, which) -> onPositiveClick(dialog, which))
                    .setNegativeButton("否", (dialog, which) -> onNegativeClick(dialog, which))
                    .setNeutralButton("取消", (dialog, which) -> onNeutralClick(dialog, which))
                    .setCancelable(false).show();
        }
        // Runs before restartIfNeeded, so on recreation a subclass's preparation still executes
        // even though the activity then finishes.
        onPrepare();

        // Activity 被重建时，从启动页重新启动应用
        restartIfNeeded(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to the destroyed
        // activity's window.
        hideLoading();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Hook called from onCreate after the signature check and before restartIfNeeded; empty here.
     */
    protected void onPrepare() {

    }

    /**
     * Final so that every layout set by id goes through binding and the hook chain. The order is
     * ButterKnife binding, title bar, initBeforeViews, initViews, initAfterViews, initListeners,
     * so bound fields are filled before any hook runs. Only this int overload is intercepted.
     */
    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initTitleBarLeft();
        initBeforeViews();
        initViews();
        initAfterViews();
        initListeners();
    }

    protected void initBeforeViews() {

    }

    protected abstract void initViews();

    protected void initAfterViews() {

    }

    protected void initListeners() {

    }


    /**
     * Does nothing while a dialog is already showing, so repeated calls do not stack dialogs.
     * limitTime goes to showWithLimit, and showLoading always passes true.
     */
    protected void showLoadingDialog(boolean limitTime) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showWithLimit(limitTime);
        }
    }

    /**
     * showGoSetting is forwarded as the close-on-confirm flag of a PermissionDialog, which is
     * shown through the support fragment manager.
     */
    public void showPermissionDialog(String desc, boolean showGoSetting) {
        PermissionDialog.newBuilder(this, getSupportFragmentManager())
                .setTip(desc)
                .setCloseOnConfirm(showGoSetting)
                .show();
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {

    }
}
