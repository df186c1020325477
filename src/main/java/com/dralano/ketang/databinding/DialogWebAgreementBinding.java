/*
 * Wraps the dialog_web_agreement layout, a FrameLayout root holding a ProgressBar and a WebView,
 * in a typed binding. Inflation and binding both funnel into bind, which resolves each child once
 * and throws rather than return a binding with a missing view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 软件使用协议
 */
public final class DialogWebAgreementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar pbWeb;

    @NonNull
    public final WebView webView;

    private DialogWebAgreementBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbWeb,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.pbWeb = pbWeb;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWebAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only for layout params; attaching happens by addView, so
     * attachToParent true with a null parent fails there.
     */
    @NonNull
    public static DialogWebAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_web_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebAgreementBinding bind(@NonNull View rootView) {
        int id;
        // pb_web is checked before web_view, so when both are absent the exception names pb_web.
        missingId: {
            id = R.id.pb_web;
            ProgressBar pbWeb = rootView.findViewById(id);
            if (pbWeb == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Succeeds only if the root view is a FrameLayout; otherwise the cast throws
            // ClassCastException.
            return new DialogWebAgreementBinding((FrameLayout) rootView, pbWeb, webView);
        }
        // id still holds the failed lookup here, since every break happens right after it is set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
