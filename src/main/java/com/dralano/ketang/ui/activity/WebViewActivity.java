/*
 * Opens a page in an embedded WebView, with a title bar and a progress bar, from a URL and an
 * optional title passed in the launching Intent. The static start method packs both values into
 * extras, and initViews reads them back, configures the WebView, hooks up the title, progress and
 * console callbacks, and loads the URL. Links stay inside the WebView, except an http link to the
 * ca success callback on one of two configured hosts, which becomes a saved login session and a
 * jump to MainActivity. Back presses step through page history before the screen closes.
 */
package com.dralano.ketang.ui.activity;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralano.ketang.AppConfig;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

/**
 * web view
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_title)
    TextView tvPageTitle;

    @BindView(R.id.pb_web)
    ProgressBar progressWeb;
    /**
     * Filled by ButterKnife.bind in onCreate; initViews, onBackPressed and onDestroy all use it.
     */
    @BindView(R.id.web_view)
    WebView webView;
    /** 日志打印标签 */
    private final String tag = getClass().getSimpleName();
    /** 页面URL参数 */
    private static final String pageUrlKey = "page_url";
    /** 页面标题参数 */
    private static final String pageTitleKey = "page_title";

    /**
     * 导航title点击事件
     *
     * @param view view
     */
    private void onBackClick(View view) {
        // The title bar's left icon goes through onBackPressed, so it also steps back in page
        // history before it leaves the screen.
        onBackPressed();
    }

    /**
     * start web activity
     *
     * @param pageTitle 页面标题
     * @param pageUrl 页面URL
     */
    public static void start(Context context, @Nullable String pageTitle, String pageUrl) {
        // A null or empty URL, as judged by CommonUtil.isEmpty, launches nothing; a null title is
        // allowed and lets the page's own title fill the bar later.
        if (CommonUtil.isEmpty(pageUrl)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // These extras must use the same keys that initViews reads back.
        intent.putExtra(pageTitleKey, pageTitle);
        intent.putExtra(pageUrlKey, pageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra(pageTitleKey);
        String url = getIntent().getStringExtra(pageUrlKey);
        // Covers an Intent built without start, so the log line and loadUrl get an empty string
        // rather than null.
        if (url == null) {
            url = "";
        }
        Logger.t(tag).i("Url====" + url);
        // A null or empty title here is what later lets onReceivedTitle show the page's own title.
        tvPageTitle.setText(title);

        // Turns on JavaScript and DOM storage for the pages, turns file access off, and makes
        // every load skip the cache.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop on; this mode lets an https page load http
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.t(tag).e("lineNumber====" + consoleMessage.lineNumber());
                Logger.t(tag).e("message====" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: a value of 40 sets the bar to 40 and shows it; 100 hides the bar until
                // the next load reports less than 100.
                if (newProgress >= 100) {
                    progressWeb.setVisibility(View.GONE);
                } else {
                    progressWeb.setProgress(newProgress);
                    progressWeb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 当没有传递过页面标题时，才去显示网页的标题
                if (CommonUtil.isEmpty(tvPageTitle.getText())) {
                    tvPageTitle.setText(title);
                }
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
                // Because the method returns true, the WebView never follows a link on its own:
                // links that CommonUtil.isHttpUrl accepts are loaded here with loadUrl, and all
                // other links are dropped.
                if (CommonUtil.isHttpUrl(url)) {
                    // 如果是ca登录成功回调的url，则保存登录信息并进入主页
                    // Only the app's own servers may hand over a login.
                    String host = Uri.parse(url).getHost();
                    // The path marker and a host match against C_BASE_URL or CM_BASE_URL are both
                    // required; hosts are compared ignoring case, and a URL without a host fails
                    // the check and is loaded as a normal page.
                    if (url.contains("/ca/success/callback?") && host != null
                            && (host.equalsIgnoreCase(Uri.parse(AppConfig.C_BASE_URL).getHost())
                            || host.equalsIgnoreCase(Uri.parse(AppConfig.CM_BASE_URL).getHost()))) {
                        Uri uri = Uri.parse(url);
                        String sid = uri.getQueryParameter("sid");
                        String token = uri.getQueryParameter("token");
                        // A callback missing sid or token only shows a toast; in both outcomes the
                        // finish call below closes this screen.
                        if (CommonUtil.isEmpty(sid) || CommonUtil.isEmpty(token)) {
                            ToastUtil.showAppShortToast("学校账号登录失败");
                        } else {
                            UserBean user = new UserBean();
                            user.setSid(sid);
                            user.setToken(token);
                            // The saved user holds only the two query values, login state 1 and
                            // the current time in milliseconds.
                            user.setLoginState(1);
                            user.setLoginDate(System.currentTimeMillis());
                            UserSession.saveUser(user);

                            // finishAllActivities runs before MainActivity is started, and this
                            // screen's own finish follows.
                            ElsApplication.getInstance().finishAllActivities();
                            startActivity(new Intent(getContext(), MainActivity.class));
                        }
                        // Runs after both the success and the failure path, so the callback page
                        // is never left showing.
                        finish();
                    } else {
                        webView.loadUrl(url);
                    }
                }
                return true;
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back returns to the previous page; only when none is left
        // does the default behaviour close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the four annotated views
        // in it and fails if any one of them is missing.
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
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
        // Wired here instead of with an annotation, so the click reaches onBackClick through a
        // method reference.
        ivTitleBarLeft.setOnClickListener(this::onBackClick);
    }
}
