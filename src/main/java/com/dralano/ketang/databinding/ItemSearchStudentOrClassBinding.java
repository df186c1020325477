/*
 * Binds the item_search_student_or_class layout, a ConstraintLayout root with a rounded avatar
 * image, a name and two secondary text lines, and a divider. Inflate creates the tree and
 * optionally adds it to a parent, then bind resolves the five children by id in a fixed order.
 * Bind either returns a binding whose fields all refer to views in that tree or throws naming the
 * first missing id, so callers never see a partly bound row.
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

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ItemSearchStudentOrClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView from the makeramen library, so the layout must declare iv_avatar
   * with that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subOne;

  @NonNull
  public final TextView subTwo;

  @NonNull
  public final View divider;

  private ItemSearchStudentOrClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull TextView subOne,
      @NonNull TextView subTwo, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.subOne = subOne;
    this.subTwo = subTwo;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStudentOrClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStudentOrClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching stays
    // a separate step below.
    View root = inflater.inflate(R.layout.item_search_student_or_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStudentOrClassBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Lookups run in field order: avatar, name, subOne, subTwo, divider. When several views are
    // missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_sub_one;
      TextView subOne = rootView.findViewById(id);
      if (subOne == null) {
        break missingId;
      }

      id = R.id.tv_sub_two;
      TextView subTwo = rootView.findViewById(id);
      if (subTwo == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new ItemSearchStudentOrClassBinding((ConstraintLayout) rootView, avatar, name, subOne,
          subTwo, divider);
    }
    // The resolved resource name makes the exception message identify the failing view by its
    // layout id rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
