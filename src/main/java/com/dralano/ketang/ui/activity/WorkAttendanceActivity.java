/*
 * Shows the attendance web page for one class in a WebView, launched by start with the page URL
 * and a ClassBean. initViews refuses a missing class, sets a location cookie for the check URL
 * when a user is logged in, wires the progress, title and console callbacks, and exposes this
 * activity to page scripts as attendance. It then loads the URL with the class type, id and name
 * appended as query parameters. A page script can call showError to show a blocking dialog whose
 * only button closes the screen, and back presses walk page history first.
 */
package com.dralano.ketang.ui.activity;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

/**
 * 考勤页面
 */
public class WorkAttendanceActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_title)
    TextView tvPageTitle;

    @BindView(R.id.pb_web)
    ProgressBar progressWeb;
    @BindView(R.id.web_view)
    WebView webView;
    /** 日志打印标签 */
    private final String tag = getClass().getSimpleName();

    /**
     * start activity
     */
    public static void start(Context context, String url, ClassBean classBean) {
        // ClassBean travels as a Serializable extra; both keys must match the ones initViews
        // reads.
        Intent intent = new Intent(context, WorkAttendanceActivity.class);
        intent.putExtra("attendanceUrl", url);
        intent.putExtra("classBean", classBean);
        context.startActivity(intent);
    }

    /**
     * sync cookie
     */
    private void syncLocationCookie(String url) {
        // Nothing is set when no user is logged in, so the page then loads without this cookie.
        if (UserSession.isLoggedIn()) {
            // createInstance has to run before CookieSyncManager.getInstance, which the
            // pre-Lollipop branch below calls.
            CookieSyncManager.createInstance(this);
            CookieManager instance = CookieManager.getInstance();
            // 添加考勤页面使用的cookie
            String value = "__classroom_location__=" + UserSession.getSid();
            // The cookie is bound to the URL the caller passes, not to the page URL, and its value
            // is the session sid.
            instance.setCookie(url, value);
            // From Lollipop on, flush writes the cookies out; older versions use
            // CookieSyncManager.sync for this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instance.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * 导航title点击事件
     *
     * @param view view
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 对话框确认点击事件
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        // Closes the screen no matter which button index was pressed.
        finish();
    }

    @Override
    protected void initViews() {
        ClassBean classBean = (ClassBean) getIntent().getSerializableExtra("classBean");
        // Without a class the page cannot be addressed, so the screen closes before any WebView
        // setup happens.
        if (classBean == null) {
            ToastUtil.showAppShortToast("未知班级");
            finish();
            return;
        }
        String url = getIntent().getStringExtra("attendanceUrl");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Set before the loadUrl call at the end of this method, so the first request can carry
        // the cookie.
        syncLocationCookie(UrlConstants.K_CHECK_URL);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.t(tag).e("lineNumber====" + consoleMessage.lineNumber());
                Logger.t(tag).e("message====" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressWeb.setVisibility(View.GONE);
                } else {
                    progressWeb.setProgress(newProgress);
                    progressWeb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Unlike WebViewActivity, every page title received replaces the current one.
                tvPageTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.t(tag).i("loadUrl====" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 只处理http和https协议的链接
                if (CommonUtil.isHttpUrl(url)) {
                    webView.loadUrl(url);
                }
                // Returning true keeps the WebView from following links itself, so links that
                // isHttpUrl rejects are simply dropped.
                return true;
            }
        });
        // js调用android
        webView.addJavascriptInterface(this, "attendance");
        // Example: a group class with id 7 and name A turns url U into
        // U?classType=2&classId=7&className=A; a class that is not a group gives classType=1.
        url += "?classType=" + (classBean.isGroup() ? 2 : 1) + "&classId=" + classBean.getClassId() + "&className=" + classBean.getClassName();

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back returns through WebView history first and falls back to closing the activity only
        // when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same activity_webview layout as WebViewActivity, so the same four view ids
        // apply.
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load still running and then releases the WebView, which must not be used after
        // this.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        ivTitleBarLeft.setOnClickListener(this::onBackClick);
    }

    /**
     * Page scripts reach this as attendance.showError; a null or empty message is ignored. The
     * dialog cannot be dismissed by back or by an outside touch, so its button, through
     * onDialogConfirm, is the only way out, and it finishes the activity.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showError(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        // The bridge calls in on its own thread; the dialog is built on the main thread.
        runOnUiThread(() -> new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(errMsg)
                .setNegativeButton(getString(R.string.i_know), this::onDialogConfirm)
                .show());
    }
}
