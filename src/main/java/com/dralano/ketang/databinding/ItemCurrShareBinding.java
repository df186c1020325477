/*
 * Binds the item_curr_share layout to typed fields: an avatar RoundedImageView, a check image,
 * name and number texts, and two plain views, v_circle and v_mask. inflate builds the view tree
 * and always ends in bind. bind resolves the six children in the order avatar, check, name,
 * number, circle, mask. It stops at the first one that is absent and throws a NullPointerException
 * carrying that resource name. Otherwise it casts the root to LinearLayout and wraps everything in
 * one immutable holder.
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

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ItemCurrShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Typed only as View, so callers get no widget-specific methods for the circle or the mask.
   */
  @NonNull
  public final View vCircle;

  @NonNull
  public final View vMask;

  private ItemCurrShareBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivCheck, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull View vCircle, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.vCircle = vCircle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_curr_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = rootView.findViewById(id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a layout that is missing a
      // child fails with the missing-id error before any cast error.
      return new ItemCurrShareBinding((LinearLayout) rootView, ivAvatar, ivCheck, tvName, tvNumber,
          vCircle, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
