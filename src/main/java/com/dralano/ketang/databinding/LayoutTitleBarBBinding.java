/*
 * Binds a title bar whose root is a Toolbar and exposes left and right images, a title text and
 * the toolbar itself. inflate builds the tree and delegates to bind. bind finds the three children
 * by ID in order and casts the root once for rootView and once for lyTitleBar. A missing child
 * ends in an exception that names its ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarBBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarRight;

  /**
   * Same Toolbar instance as rootView, exposed under its own name for callers that want the
   * toolbar directly.
   */
  @NonNull
  public final Toolbar lyTitleBar;

  @NonNull
  public final TextView tvTitleBarTitle;

  private LayoutTitleBarBBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarRight, @NonNull Toolbar lyTitleBar,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarRight = ivTitleBarRight;
    this.lyTitleBar = lyTitleBar;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is left image, right image, then title, so a layout lacking both images
    // reports iv_title_bar_left.
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_right;
      ImageView ivTitleBarRight = rootView.findViewById(id);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      // This cast sits between the lookups: a root that is not a Toolbar fails with
      // ClassCastException after both images are found but before the title is checked.
      Toolbar lyTitleBar = (Toolbar) rootView;

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = rootView.findViewById(id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarBBinding((Toolbar) rootView, ivTitleBarLeft, ivTitleBarRight,
          lyTitleBar, tvTitleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
