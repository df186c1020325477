/*
 * Binds the item_select_member layout, a LinearLayout row with a selection image and a name
 * TextView. The inflate overloads create the tree and pass its root to bind, which finds both
 * children by id. Bind returns a binding only when both are present and otherwise throws naming
 * the first missing id.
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

public final class ItemSelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a plain ImageView, not a CompoundButton, so it holds no checked state. Whatever
   * selected look it shows comes from what the caller sets on it.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView name;

  private ItemSelectMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMemberBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      // The cb_select id is shared with item_select_class, but each lookup searches only this
      // row's own tree.
      id = R.id.cb_select;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups have succeeded, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view error.
      return new ItemSelectMemberBinding((LinearLayout) rootView, checkBox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
