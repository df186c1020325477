/*
 * Gives typed access to the activity_scan_code layout: its LinearLayout root, a gallery ImageView,
 * a tip TextView and a ZBarView from the bingoogolapple qrcode library. Both inflate paths end in
 * bind. bind resolves the three ids in a fixed order and builds the instance only when all are
 * found; a missing one ends in a NullPointerException naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import edu.dralano.ketang.R;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ZBarView zbarView;

  private ActivityScanCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGallery,
      @NonNull TextView tvTip, @NonNull ZBarView zbarView) {
    this.rootView = rootView;
    this.ivGallery = ivGallery;
    this.tvTip = tvTip;
    this.zbarView = zbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root from the parent's layout
    // params without yet adding it.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_gallery;
      // The cast is checked only at runtime. If the layout gives iv_gallery a non-ImageView type,
      // a ClassCastException is thrown here instead of the missing-view error.
      ImageView ivGallery = (ImageView) rootView.findViewById(id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.zbar_view;
      ZBarView zbarView = (ZBarView) rootView.findViewById(id);
      if (zbarView == null) {
        break missingId;
      }

      // The root cast likewise requires activity_scan_code to have a LinearLayout at its top.
      return new ActivityScanCodeBinding((LinearLayout) rootView, ivGallery, tvTip, zbarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
