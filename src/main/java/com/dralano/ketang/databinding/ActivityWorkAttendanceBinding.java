/*
 * Binds the activity_work_attendance layout: a LinearLayout root with a ProgressBar and a WebView.
 * It uses the same pb_web and web_view ids as ActivityWebviewBinding but inflates a different
 * layout resource. inflate ends in bind, which throws naming the first id it cannot find, so a
 * returned binding always has both views.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityWorkAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final WebView webView;

  private ActivityWorkAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWeb, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pbWeb = pbWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's root; parent is used only for
    // layout params unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkAttendanceBinding bind(@NonNull View rootView) {
    // The lookup order is pb_web, then web_view; id holds whichever was being looked up when the
    // block is left.
    int id;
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

      // The cast assumes the root view is a LinearLayout; anything else throws ClassCastException
      // before a binding is returned.
      return new ActivityWorkAttendanceBinding((LinearLayout) rootView, pbWeb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
