/*
 * Gives typed, non-null access to the item_list_upload_image_ware layout: a RelativeLayout root,
 * two ImageViews and a TextView. Both inflate overloads build the view tree and pass it to bind,
 * which finds each child by id. Every path therefore ends in either a complete holder or an
 * exception naming the first absent id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListUploadImageWareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvNumber;

  private ItemListUploadImageWareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivType, @NonNull TextView tvNumber) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.ivType = ivType;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemListUploadImageWareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so use the
    // three-argument form for rows placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUploadImageWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent, while
    // passing parent still gives the root matching LayoutParams; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_upload_image_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUploadImageWareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups run in the order iv_image, iv_type, tv_number; if iv_type and tv_number are both
    // absent, the message names iv_type.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemListUploadImageWareBinding((RelativeLayout) rootView, ivImage, ivType,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
