/*
 * Holds typed references to the views of the activity_help layout: a WebView with its ProgressBar,
 * a feedback Button, a full-screen FrameLayout and an included title bar wrapped in its own
 * binding. The inflate overloads build the tree and hand it to bind, which resolves every child in
 * a fixed order and throws on the first one that is absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final FrameLayout fullScreenLayout;

  /**
   * Not a view but a nested binding, created in bind from the view with ID ly_tlb.
   */
  @NonNull
  public final LayoutTitleBarBBinding titleBar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webView;

  private ActivityHelpBinding(@NonNull FrameLayout rootView, @NonNull Button btnToFeedback,
      @NonNull FrameLayout lyFullScreen, @NonNull LayoutTitleBarBBinding lyTlb,
      @NonNull ProgressBar pbWeb, @NonNull WebView webView) {
    this.rootView = rootView;
    this.feedbackButton = btnToFeedback;
    this.fullScreenLayout = lyFullScreen;
    this.titleBar = lyTlb;
    this.webProgress = pbWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_to_feedback;
      Button btnToFeedback = rootView.findViewById(id);
      if (btnToFeedback == null) {
        break missingId;
      }

      id = R.id.ly_full_screen;
      FrameLayout lyFullScreen = rootView.findViewById(id);
      if (lyFullScreen == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // The included title bar is fetched as a plain View and only then wrapped by
      // LayoutTitleBarBBinding.bind, so this null check covers the include itself.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBBinding binding_lyTlb = LayoutTitleBarBBinding.bind(lyTlb);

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

      return new ActivityHelpBinding((FrameLayout) rootView, btnToFeedback, lyFullScreen,
          binding_lyTlb, pbWeb, webView);
    }
    // Reached only through a break, with id holding the last ID assigned: if pb_web is absent the
    // message names pb_web, and web_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
