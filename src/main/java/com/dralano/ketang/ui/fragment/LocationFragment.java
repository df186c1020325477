/*
 * Hosts a WebView page whose address comes from the presenter. initBeforeViews asks for the URL,
 * showText receives it, and loadUrl shows it only when the device has a network connection;
 * otherwise the web layout is swapped for a retry view. onStart and onStop call the page's own
 * reloadPage() and clearReloadTimer() JavaScript functions, so the loaded page is expected to
 * define them. The page can close the hosting activity by calling exitPage on the object
 * registered as "android".
 */
package com.dralano.ketang.ui.fragment;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralano.ketang.databinding.FragmentLocationBinding;
import com.dralano.ketang.presenter.NetworkCheckPresenter;
import com.dralano.ketang.ui.MVPFragment;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;

public class LocationFragment extends MVPFragment<FragmentLocationBinding, NetworkCheckPresenter.Presenter>
    implements NetworkCheckPresenter.View2 {

    private void reloadWebPage() {
        // Runs reloadPage() inside the loaded page; the callback only logs, and the string the
        // script returns is ignored.
        binding.webView.evaluateJavascript("reloadPage()", s -> onPageReloaded(s));
    }

    /* 网络加载失败 */
    private void showErrorView() {
        // Replaces the web container with the network-unusable view; a later loadUrl that passes
        // its connection check swaps them back.
        binding.vNetworkUnusable.setVisibility(View.VISIBLE);
        binding.lyWeb.setVisibility(View.GONE);
    }

    private void onPageReloaded(String s) {
        Logger.t(className)
            .i("reload Location Page");
    }

    private void retryLoad() {
        // An empty URL means nothing has loaded yet, so the presenter must fetch the address
        // again; otherwise the same address is loaded once more.
        String url = binding.webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            presenter.requestPageUrl();
        } else {
            loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is logged at error level, whatever its own level is.
                Logger.t(className)
                    .e("lineNumber====" + consoleMessage.lineNumber());
                Logger.t(className)
                    .e("message====" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; below that it shows the current value, e.g. 40 sets
                // the bar to 40 and makes it visible.
                if (newProgress >= 100) {
                    binding.pbWeb.setVisibility(View.GONE);
                } else {
                    binding.pbWeb.setProgress(newProgress);
                    binding.pbWeb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error view appears only when the device is offline; load errors while
                // connected change nothing here.
                if (!NetworkUtils.isNetworkConnected(view.getContext())) {
                    showErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // Links that CommonUtil.isHttpUrl accepts go through loadUrl and its network
                // check. Returning true stops the WebView's own navigation, so other links are not
                // loaded at all.
                if (CommonUtil.isHttpUrl(newUrl)) {
                    loadUrl(newUrl);
                }
                return true;
            }
        });
        binding.vNetworkUnusable.setOnRetryListener(() -> retryLoad());
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        presenter.requestPageUrl();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        WebSettings webSettings = binding.webView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //禁止访问文件
        webSettings.setAllowFileAccess(false);
        // No cache, so each load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // 设置js回调
        binding.webView.addJavascriptInterface(this, "android");
        //拿到原来的userAgentString再拼接上自己的
        String userAgentString = webSettings.getUserAgentString();
        // Appends ";qktApp" to the default user agent, so the page can tell it is running inside
        // this app.
        webSettings.setUserAgentString(userAgentString + ";qktApp");

        // A secure page may not load insecure sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    private void loadUrl(String url) {
        // The connection is checked first; when offline the WebView is not touched, and the error
        // view plus a toast are shown instead.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            Logger.t(className)
                .i("loadUrl====" + url);
            binding.webView.loadUrl(url);
            binding.vNetworkUnusable.setVisibility(View.GONE);
            binding.lyWeb.setVisibility(View.VISIBLE);
        } else {
            showErrorView();
            ToastUtil.showNetworkError(getContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment becomes visible, the page is asked to reload; onStop stops its
        // timer again.
        reloadWebPage();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearReloadTimer();
    }

    private void clearReloadTimer() {
        binding.webView.evaluateJavascript("clearReloadTimer()", s -> onTimerCleared(s));
    }

    private void onTimerCleared(String s) {
        Logger.t(className)
            .i("pause Locate Refresh");
    }

    @Override
    protected NetworkCheckPresenter.Presenter createPresenter() {
        return new NetworkCheckPresenter.Presenter(this);
    }

    @Override
    public void showText(String s) {
        // The presenter delivers the page address through this text callback.
        loadUrl(s);
    }

    @Override
    public void showNetworkError() {
        showErrorView();
    }

    @JavascriptInterface
    public void exitPage() {
        // Called from page script as android.exitPage(); the null check skips the call when the
        // fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
