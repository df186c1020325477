/*
 * Shows an app update prompt with release notes in a WebView and starts the download when the user
 * confirms. showUpdate stores the update info and calls show, which runs onCreate on first use to
 * find the views; it then fills in the title, the notes and the cancel button. onStart sizes the
 * window from the same info. For a forced update the dialog cannot be cancelled and stays open
 * after the download starts. startUpdate first checks the download URL and, on Android 8.0 and
 * later, the permission to install unknown apps.
 */
package com.dralano.ketang.widget;

import android.text.TextUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralano.ketang.bean.AppUpdateInfo;
import com.dralano.ketang.download.AppUpdateService;
import com.dralano.ketang.ui.activity.HelpActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

public class AppUpdateDialog extends Dialog {
    private TextView titleView;
    private TextView cancelButton;
    private WebView webView;
    /**
     * Set only in showUpdate before the dialog is shown, so onStart can size the window from it.
     */
    private AppUpdateInfo updateBean;

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebChromeClient(new WebChromeClient());
        // Every link navigation inside the WebView is cancelled; a non-empty URL opens in
        // HelpActivity instead, so the notes page itself never navigates away.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (CommonUtil.isNotEmpty(url)) {
                    HelpActivity.start(getContext(), url);
                }
                return true;
            }
        });
    }

    private void onUpdateClicked(View view) {
        startUpdate();
    }

    private void onCancelClicked(View view) {
        cancel();
    }

    private void startUpdate() {
        // An empty URL stops here with a toast, and the dialog stays open.
        if (TextUtils.isEmpty(updateBean.getDownloadUrl())) {
            ToastUtil.showAppShortToast("下载地址为空");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 判断是否有权限安装apk
            boolean canRequestPackageInstalls = getContext().getPackageManager().canRequestPackageInstalls();
            // Without the permission, the settings page for this package opens and no download
            // starts; the user must tap update again after granting it.
            if (!canRequestPackageInstalls) {
                ToastUtil.showAppShortToast("请开启安装应用权限");

                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return;
            }
        }

        AppUpdateService.startUpdate(getContext(), updateBean.getDownloadUrl());

        // A forced update keeps the dialog up, and with setCancelable(false) from showUpdate the
        // user cannot dismiss it.
        if (!updateBean.isForceUpdate()) {
            dismiss();
        }
    }

    public void showUpdate(AppUpdateInfo updateBean) {
        // Null info, or info not marked as an update, does nothing, so callers can pass a result
        // straight in.
        if (updateBean == null || !updateBean.isUpdate()) {
            return;
        }
        this.updateBean = updateBean;
        // show comes before the view setup because onCreate, which finds titleView, webView and
        // cancelButton, runs during the first show; touching them earlier would hit null fields.
        super.show();

        String title = getContext().getString(
                updateBean.isForceUpdate() ? R.string.dyna_version_update_force : R.string.dyna_version_update,
                updateBean.getVersion());

        titleView.setText(title);
        // With no notes URL the WebView stays empty, and onStart lets the height wrap the content.
        if (CommonUtil.isNotEmpty(updateBean.getUpdateTipsUrl())) {
            webView.loadUrl(updateBean.getUpdateTipsUrl());
        }
        setCancelable(!this.updateBean.isForceUpdate());
        cancelButton.setVisibility(updateBean.isForceUpdate() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.btn_cancel);
        webView = findViewById(R.id.web_view);

        findViewById(R.id.btn_update).setOnClickListener(this::onUpdateClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);

        configureWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 宽度为屏幕的4/5，有更新说明时高度为屏幕的一半
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying before dividing keeps integer precision. Example: a 1080 by 1920 screen
            // gives a width of 864 and, with notes, a height of 960.
            params.width = displayMetrics.widthPixels * 4 / 5;
            if (updateBean != null && CommonUtil.isNotEmpty(updateBean.getUpdateTipsUrl())) {
                params.height = displayMetrics.heightPixels / 2;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }
}
