/*
 * Binds one item_class_member row, rooted at a FrameLayout, exposing two images, the row container
 * and the member-name text. bind looks up ivOperate and ivTip, takes lyItem as the root itself,
 * then looks up tvMemberName. The inflate overloads only create the row and hand it to bind.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemClassMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final TextView tvMemberName;

  private ItemClassMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOperate,
      @NonNull ImageView ivTip, @NonNull FrameLayout lyItem, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivOperate = ivOperate;
    this.ivTip = ivTip;
    this.lyItem = lyItem;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding wraps the row root. A true flag then adds it to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.item_class_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so when it returns null the break leaves id naming that view
      // for the error below.
      id = R.id.iv_operate;
      ImageView ivOperate = rootView.findViewById(id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      // lyItem is the root cast to FrameLayout, the same object getRoot() returns. The cast runs
      // after both image lookups, so a missing image is reported before a wrong root type.
      FrameLayout lyItem = (FrameLayout) rootView;
      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemClassMemberBinding((FrameLayout) rootView, ivOperate, ivTip, lyItem,
          tvMemberName);
    }
    // id names the first of iv_operate, iv_tip and tv_member_name that was absent. That view's
    // resource name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
