/*
 * Binds the item_search_group_head layout, a ConstraintLayout root holding a title TextView and a
 * divider view. The inflate overloads build or attach the tree and then delegate to bind, which
 * resolves both children by id and throws if either is absent. A returned binding therefore always
 * has both fields set and pointing at live views in that tree.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemSearchGroupHeadBinding implements ViewBinding {
  /**
   * Bind casts the given view to this type, so a root of any other layout type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final View divider;

  private ItemSearchGroupHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce matching layout params; attaching is done separately so
    // that bind always receives the row root and never the parent.
    View root = inflater.inflate(R.layout.item_search_group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGroupHeadBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // The title is checked before the divider, so when both are absent the error names
    // tv_group_title.
    missingId: {
      id = R.id.tv_group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This point is reached only after both lookups succeed, so the constructor never receives a
      // null view.
      return new ItemSearchGroupHeadBinding((ConstraintLayout) rootView, groupTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
