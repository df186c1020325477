/*
 * Wraps the layout_title_bar_upload_image layout, whose root is a Toolbar, and holds three
 * ImageViews and a TextView besides that root. Views arrive either through an inflate overload,
 * which always ends in bind, or through bind on a root inflated elsewhere. bind fills locals one
 * id at a time and builds the binding only once every lookup has succeeded; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class LayoutTitleBarUploadImageBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final ImageView ivSetTip;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTopRotate;

  /**
   * This is not a separate child: bind sets it to the root itself, so it and getRoot return the
   * same Toolbar.
   */
  @NonNull
  public final Toolbar lyTbarSingleView;

  @NonNull
  public final TextView tvFinish;

  private LayoutTitleBarUploadImageBinding(@NonNull Toolbar rootView, @NonNull ImageView ivSetTip,
      @NonNull ImageView ivTitleBarLeft, @NonNull ImageView ivTopRotate,
      @NonNull Toolbar lyTbarSingleView, @NonNull TextView tvFinish) {
    this.root = rootView;
    this.ivSetTip = ivSetTip;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTopRotate = ivTopRotate;
    this.lyTbarSingleView = lyTbarSingleView;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarUploadImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first failure wins. For example, with both
    // iv_top_rotate and tv_finish absent, the message names only iv_top_rotate.
    missingId: {
      id = R.id.iv_set_tip;
      ImageView ivSetTip = rootView.findViewById(id);
      if (ivSetTip == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_rotate;
      ImageView ivTopRotate = rootView.findViewById(id);
      if (ivTopRotate == null) {
        break missingId;
      }

      Toolbar lyTbarSingleView = (Toolbar) rootView;

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      return new LayoutTitleBarUploadImageBinding((Toolbar) rootView, ivSetTip, ivTitleBarLeft,
          ivTopRotate, lyTbarSingleView, tvFinish);
    }
    // getResourceName turns the int id held at the failed step into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
