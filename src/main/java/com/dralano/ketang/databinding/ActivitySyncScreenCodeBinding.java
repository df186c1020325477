/*
 * Holds typed references to the views of the activity_sync_screen_code layout: a GridPasswordView
 * and a close ImageView under a LinearLayout root. Both inflate overloads build the view tree and
 * end in bind. Callers with an already inflated view can call bind directly. bind looks up each
 * required id and throws as soon as one is absent, so an instance only exists with every field
 * filled.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jungly.gridpasswordview.GridPasswordView;

import edu.dralano.ketang.R;

public final class ActivitySyncScreenCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridPasswordView gridPwd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come only from bind, after both child views have been found non-null.
   */
  private ActivitySyncScreenCodeBinding(@NonNull LinearLayout rootView,
      @NonNull GridPasswordView gridPwd, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.gridPwd = gridPwd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncScreenCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncScreenCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attachToRoot false makes the call return
    // the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sync_screen_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncScreenCodeBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so a break reports the view that was missing; if grid_pwd is
    // found but iv_close is not, the message names iv_close.
    int id;
    missingId: {
      id = R.id.grid_pwd;
      GridPasswordView gridPwd = rootView.findViewById(id);
      if (gridPwd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new ActivitySyncScreenCodeBinding((LinearLayout) rootView, gridPwd, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
