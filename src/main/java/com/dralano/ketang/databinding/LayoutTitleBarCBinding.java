/*
 * Binds a title bar built from layout_title_bar_c: a Toolbar root holding a left image, a right
 * text and a title text. inflate creates the tree and passes it to bind. bind looks up the three
 * children by ID in order, casts the root for both rootView and lyTitleBar, and throws naming the
 * first missing ID.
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

public final class LayoutTitleBarCBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  /**
   * Same object as rootView; callers that need the toolbar use this field.
   */
  @NonNull
  public final Toolbar lyTitleBar;

  @NonNull
  public final TextView tvTitleBarRight;

  @NonNull
  public final TextView tvTitleBarTitle;

  private LayoutTitleBarCBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull Toolbar lyTitleBar, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.lyTitleBar = lyTitleBar;
    this.tvTitleBarRight = tvTitleBarRight;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarCBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_title_bar_left, tv_title_bar_right, tv_title_bar_title; for example,
    // if only the title is missing, id holds R.id.tv_title_bar_title when the block is left.
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      // The cast between lookups means a root that is not a Toolbar fails with ClassCastException
      // before the right text is checked.
      Toolbar lyTitleBar = (Toolbar) rootView;

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = rootView.findViewById(id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so no field of the returned holder is null.
      return new LayoutTitleBarCBinding((Toolbar) rootView, ivTitleBarLeft, lyTitleBar,
          tvTitleBarRight, tvTitleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
