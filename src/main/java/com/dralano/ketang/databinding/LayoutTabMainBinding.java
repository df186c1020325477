/*
 * Holds a tab cell layout: a RelativeLayout root with two image children. bind looks up both
 * images by ID, iv_red_point first, and throws naming the first one it cannot find. inflate only
 * creates the tree and delegates to bind.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTabMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned once in the constructor from a successful lookup, so callers can use it directly
   * without searching the tree again.
   */
  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivTab;

  private LayoutTabMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRedPoint,
      @NonNull ImageView ivTab) {
    this.rootView = rootView;
    this.ivRedPoint = ivRedPoint;
    this.ivTab = ivTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabMainBinding bind(@NonNull View rootView) {
    int id;
    // A miss on iv_red_point skips the iv_tab lookup, so the error always names the earlier
    // missing ID.
    missingId: {
      id = R.id.iv_red_point;
      ImageView ivRedPoint = rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new LayoutTabMainBinding((RelativeLayout) rootView, ivRedPoint, ivTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
