/*
 * Binds the item_list_pay_way layout's ImageView and TextView to final fields so list code can
 * update them without further lookups.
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

import edu.dralano.ketang.R;

public final class ItemListPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvWayContent;

  private ItemListPayWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvWayContent) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvWayContent = tvWayContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so the result is the item root; the parent, when given, only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.item_list_pay_way, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves iv_select and then tv_way_content inside rootView; the first one missing ends the
   * block and becomes the exception message, and a root that is not a LinearLayout fails at the
   * cast.
   */
  @NonNull
  public static ItemListPayWayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_way_content;
      TextView tvWayContent = rootView.findViewById(id);
      if (tvWayContent == null) {
        break missingId;
      }

      return new ItemListPayWayBinding((LinearLayout) rootView, ivSelect, tvWayContent);
    }
    // Resource names are looked up only on this failure path, so a successful bind costs just the
    // findViewById calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
