/*
 * Wraps the item_search_course layout, a ConstraintLayout root with an ImageView, two TextViews
 * and a divider view, in a holder with typed fields. The inflate overloads create the tree and
 * always finish in bind, which resolves the four children by id and throws naming the first one
 * absent. No field of a returned holder is null.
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

public final class ItemSearchCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final View vDivider;

  private ItemSearchCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseCover, @NonNull TextView tvCourseName,
      @NonNull TextView tvLabelTip, @NonNull View vDivider) {
    this.root = rootView;
    this.ivCourseCover = ivCourseCover;
    this.tvCourseName = tvCourseName;
    this.tvLabelTip = tvLabelTip;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; attaching, if
    // requested, is done by addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_search_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_course_cover;
      ImageView ivCourseCover = (ImageView) rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_label_tip;
      TextView tvLabelTip = (TextView) rootView.findViewById(id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Unlike the other three lookups, this one has no cast, so any view type with id v_divider
      // passes.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // succeed.
      return new ItemSearchCourseBinding((ConstraintLayout) rootView, ivCourseCover, tvCourseName,
          tvLabelTip, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
