/*
 * Container that hosts a transparent WebView for replay playback. The WebView is created lazily on
 * the first loadReplay and torn down by release. A bridge object passed to addBridge is exposed to
 * page scripts under the name android, whether it arrives before or after the WebView exists.
 * pauseReplay calls a script function on the loaded page, and page console messages are written to
 * the log.
 */
package com.dralano.ketang.widget;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebReplayView extends FrameLayout {
    private WebView webView;
    /**
     * Kept so that a WebView built later, including after release, still gets the bridge.
     */
    private Object bridge;

    public WebReplayView(@NonNull Context context) {
        super(context);
    }

    public WebReplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebReplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(Context context) {
        webView = new WebView(context);
        webView.setBackgroundColor(0);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, params);

        WebSettings webSettings = webView.getSettings();
        // Scripts are needed for the bridge and for pauseReplay. File access is off, mixed content
        // is refused, and media may start without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        if (bridge != null) webView.addJavascriptInterface(bridge, "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.t("WebReplayView").e("level=" + consoleMessage.messageLevel() + ",\nsourceId=" + consoleMessage.sourceId()
                        + ",\nlineNumber=" + consoleMessage.lineNumber() + ",\nmessage=" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public void addBridge(Object bridge) {
        this.bridge = bridge;
        if (webView != null) webView.addJavascriptInterface(bridge, "android");
    }

    /**
     * Builds the WebView on first use or after release. No view exists before this call.
     */
    public void loadReplay(String url) {
        if (webView == null) initWebView(getContext());
        webView.loadUrl(url);
    }

    /**
     * Does nothing before the first load; otherwise it runs REPLAY.pause() in the current page.
     */
    public void pauseReplay() {
        if (webView != null) {
            webView.loadUrl("javascript:REPLAY.pause()");
        }
    }

    /**
     * The WebView is detached before it is destroyed, and the field is nulled so the next
     * loadReplay starts fresh.
     */
    public void release() {
        if (webView != null) {
            removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
