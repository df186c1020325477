/*
 * Base activity that builds its view from the ViewBinding class given as the subclass's first type
 * argument. onCreate relaunches the app when the activity is recreated from saved state, then
 * calls onPrepare. onPrepare inflates the binding reflectively, sets its root as content and runs
 * the init hooks. It offers the same loading dialog, permission dialog, analytics reporting and
 * lifecycle provider as BaseActivity, but has no presenter and no signature check.
 */
package com.dralano.ketang.ui;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.navi.NaviLifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.mvp.ViewContext;
import com.dralano.ketang.widget.LoadingDialog;
import com.dralano.ketang.widget.PermissionDialog;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class VBaseActivity<VB extends ViewBinding>
        extends RxAppCompatActivity implements ViewContext<ActivityEvent> {
    protected VB binding;
    protected final String className = getClass().getSimpleName();
    private LoadingDialog loadingDialog;
    protected final LifecycleProvider<ActivityEvent> lifecycleProvider = NaviLifecycle.createActivityLifecycleProvider(this);

    /**
     * 通过反射调用泛型参数中 ViewBinding 类的 inflate 方法创建 binding
     */
    @NonNull
    private VB createBinding() {
        VB layoutVB = null;

        // The concrete class must directly extend a parameterized parent whose first argument is
        // the binding, as in Foo extends VBaseActivity<FooBinding> or MVPActivity<FooBinding, P>.
        // A non-generic parent makes the ParameterizedType cast throw ClassCastException, which
        // the try does not cover.
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            Class clz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            Method inflateMethod = null;
            try {
                // Generated bindings declare a static inflate(LayoutInflater), so invoke gets null
                // as the receiver. Any reflection failure is printed and falls through to the
                // IllegalArgumentException.
                inflateMethod = clz.getDeclaredMethod("inflate", LayoutInflater.class);

                layoutVB = (VB) inflateMethod.invoke(null, getLayoutInflater());
                return layoutVB;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new IllegalArgumentException("----ViewBinding Object is null-----");
    }

    private void initTitleBarLeft() {
        View titlebarLeft = findViewById(R.id.iv_title_bar_left);
        if (titlebarLeft != null) {
            // Routed through onBackPressed, so the back event also reaches the emitter.
            titlebarLeft.setOnClickListener(view -> onTitleBarLeftClick(view));
        }
    }

    private void onTitleBarLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Applies to every subclass, with no exemption for a launch screen; if the package has no
     * launch intent, nothing happens.
     */
    private void restartIfNeeded(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Intent i = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hooks run in this order: initViews, initAfterViews, initBeforeViews, then initListeners.
     * Subclasses must not depend on the names.
     */
    protected void onPrepare() {
        // 初始化View且只初始化一次
        binding = createBinding();
        View view = binding.getRoot();
        // The content must be set before initTitleBarLeft, whose findViewById searches this tree.
        setContentView(view);
        initTitleBarLeft();
        initViews();
        initAfterViews();
        initBeforeViews();
        initListeners();
    }

    protected void initBeforeViews() {

    }

    protected abstract void initViews();

    protected void initAfterViews() {

    }

    protected void initListeners() {

    }

    public void showLoading() {
        showLoadingDialog(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity 被重建时，从启动页重新启动应用
        restartIfNeeded(savedInstanceState);

        // Runs even after restartIfNeeded has called finish, so on recreation the binding and
        // hooks are still set up on a closing activity.
        onPrepare();

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on a destroyed window.
        hideLoading();
        super.onDestroy();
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
     * A dialog that is already showing is left as is; limitTime goes to showWithLimit, and
     * showLoading passes true.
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
     * needGoSetting is passed to setCloseOnConfirm.
     */
    public void showPermissionDialog(@NonNull String desc, boolean needGoSetting) {
        PermissionDialog.newBuilder(this, getSupportFragmentManager())
                .setTip(desc)
                .setCloseOnConfirm(needGoSetting)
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

}
