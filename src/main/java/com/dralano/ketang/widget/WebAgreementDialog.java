/*
 * Alert-style dialog that shows a web page in a WebView with a progress bar, plus optional
 * negative and positive buttons. Callers chain withUrl and the button methods, then show the
 * dialog. onCreate loads the stored URL, disables dismissal by touching outside and sizes the
 * window.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import edu.dralano.ketang.R;

public class WebAgreementDialog extends AlertDialog {
    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    /**
     * The content view is inflated and configured in the constructor, so the with-methods can be
     * called before show. Cache mode is set to no-cache, so loads skip the cache.
     */
    public WebAgreementDialog(@NonNull Context context) {
        super(context);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_web_agreement, null);
        webView = contentView.findViewById(R.id.web_view);
        progressBar = contentView.findViewById(R.id.pb_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 hides the bar. Any lower value updates and shows it, so a new
                // load brings the bar back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        setView(contentView);
    }

    /**
     * Returns this so calls can be chained.
     */
    public WebAgreementDialog withNegativeButton(CharSequence label, DialogInterface.OnClickListener onClickListener) {
        this.setButton(DialogInterface.BUTTON_NEGATIVE, label, onClickListener);
        return this;
    }

    public WebAgreementDialog withPositiveButton(CharSequence label, DialogInterface.OnClickListener onClickListener) {
        this.setButton(DialogInterface.BUTTON_POSITIVE, label, onClickListener);
        return this;
    }

    public WebAgreementDialog withUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Loads whatever withUrl stored earlier, so withUrl has to be called before the dialog is
        // shown.
        webView.loadUrl(url);

        Window window = getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Height is three quarters of the screen height in pixels, multiplying before the integer
        // division. For example, 1920 gives 1440.
        windowParams.height = 3 * displayMetrics.heightPixels / 4;
        window.setAttributes(windowParams);
    }
}
