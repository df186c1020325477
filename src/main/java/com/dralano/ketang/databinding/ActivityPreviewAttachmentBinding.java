/*
 * Binds the activity_preview_attachment layout: a rotate image, a RecyclerView and a ViewPager2
 * under a LinearLayout root. inflate creates the tree and hands it to bind. bind finds the three
 * ids in order and stops with a NullPointerException at the first one that is absent.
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

public final class ActivityPreviewAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ViewPager2 previewPager;

  private ActivityPreviewAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRotate, @NonNull RecyclerView rvList, @NonNull ViewPager2 vpPreview) {
    this.rootLayout = rootView;
    this.rotateImage = ivRotate;
    this.itemList = rvList;
    this.previewPager = vpPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, the view is added manually
    // afterwards, which calls addView on parent, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.activity_preview_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_rotate;
      ImageView ivRotate = (ImageView) rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = (ViewPager2) rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The ViewPager2 and RecyclerView come back unconfigured; adapters and listeners are left to
      // the caller.
      return new ActivityPreviewAttachmentBinding((LinearLayout) rootView, ivRotate, rvList,
          vpPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
