/*
 * Binds a screen built around a WebView, holding typed references to the web container, a progress
 * bar, a LoadDataFailureView and the WebView under a FrameLayout root. Callers inflate through
 * either overload, which delegates to bind. bind checks the four IDs in declaration order and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.LoadDataFailureView;

import edu.dralano.ketang.R;

/**
 * Instances are immutable once bind returns; every public field is final and non-null, so holders
 * can read them without checks.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lyWeb;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final LoadDataFailureView vNetworkUnusable;

  @NonNull
  public final WebView webView;

  private FragmentLocationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lyWeb,
      @NonNull ProgressBar pbWeb, @NonNull LoadDataFailureView vNetworkUnusable,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.lyWeb = lyWeb;
    this.pbWeb = pbWeb;
    this.vNetworkUnusable = vNetworkUnusable;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching happens separately, so bind always
    // receives the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_web;
      LinearLayout lyWeb = rootView.findViewById(id);
      if (lyWeb == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.v_network_unusable;
      LoadDataFailureView vNetworkUnusable = rootView.findViewById(id);
      if (vNetworkUnusable == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type would throw
      // ClassCastException here.
      return new FragmentLocationBinding((FrameLayout) rootView, lyWeb, pbWeb, vNetworkUnusable,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
