/*
 * Binds the item_select_notice_class_section layout, a LinearLayout section header with a
 * selection icon and a group name. Inflate creates the tree and optionally adds it to a parent,
 * then delegates to bind. Bind resolves both children by id and returns a binding only if both
 * exist; otherwise it throws naming the first missing id.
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

public final class ItemSelectNoticeClassSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same iv_select id as the notice class and student rows. A lookup stays inside the
   * root it is given, so the shared name does not clash across rows.
   */
  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView groupName;

  private ItemSelectNoticeClassSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectIcon, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNoticeClassSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNoticeClassSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation, so bind always receives this section's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_select_notice_class_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNoticeClassSectionBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // The icon is checked first, so if both views are missing the message names iv_select.
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast to LinearLayout fails with
      // ClassCastException if the layout's root has a different type.
      return new ItemSelectNoticeClassSectionBinding((LinearLayout) rootView, selectIcon,
          groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
