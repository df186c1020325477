/*
 * Binds the item_class_group layout's class-number and group-name text views to typed fields on a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind finds both views by
 * id in that order and either builds the binding or throws, naming the first id not found.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemClassGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvGroupName;

  private ItemClassGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClassNum,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.tvClassNum = tvClassNum;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent overload leaves the root unattached and without container layout params.
   */
  @NonNull
  public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the last child of parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.item_class_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_class_num;
      TextView tvClassNum = rootView.findViewById(id);
      if (tvClassNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Both lookups passed. The cast needs the layout root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new ItemClassGroupBinding((LinearLayout) rootView, tvClassNum, tvGroupName);
    }
    // For example, if tv_class_num is present and tv_group_name is absent, id is
    // R.id.tv_group_name and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
