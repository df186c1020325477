/*
 * Binds the item_menu_add_course_ware layout, a ConstraintLayout root with one ImageView and one
 * TextView, to a holder with typed fields. inflate creates the view and delegates to bind, which
 * finds iv_menu and then tv_menu and throws naming the first one absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemMenuAddCourseWareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  private ItemMenuAddCourseWareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenu, @NonNull TextView tvMenu) {
    this.root = rootView;
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuAddCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAddCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from the parent while
    // keeping the root as the returned view; attaching, which needs a non-null parent, happens
    // afterwards.
    View root = inflater.inflate(R.layout.item_menu_add_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAddCourseWareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // bind checks only ids and view types, not which layout resource produced rootView, so any
    // ConstraintLayout holding an ImageView iv_menu and a TextView tv_menu will bind.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = (TextView) rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      return new ItemMenuAddCourseWareBinding((ConstraintLayout) rootView, ivMenu, tvMenu);
    }
    // The int id is turned into its resource name so that the message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
