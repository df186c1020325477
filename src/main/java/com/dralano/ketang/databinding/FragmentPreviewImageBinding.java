/*
 * Binds the image preview page: a rotate ImageView, a RecyclerView and a ViewPager2 under a
 * LinearLayout root. inflate hands the inflated root to bind, which looks up iv_rotate, rv_list
 * and vp_preview in that order and throws naming the first missing one. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import edu.dralano.ketang.R;

/**
 * 图片预览页面布局映射类
 */
public final class FragmentPreviewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewPager2 vpPreview;

  private FragmentPreviewImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRotate,
      @NonNull RecyclerView rvList, @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.ivRotate = ivRotate;
    this.rvList = rvList;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the page root with the parent's layout params.
    // attachToParent true then adds it via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewImageBinding bind(@NonNull View rootView) {
    int id;
    // With both rv_list and vp_preview missing, the break comes at rv_list, so only that ID is
    // reported.
    missingId: {
      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException.
      return new FragmentPreviewImageBinding((LinearLayout) rootView, ivRotate, rvList, vpPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
