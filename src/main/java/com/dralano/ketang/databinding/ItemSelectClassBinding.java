/*
 * Binds the item_select_class layout, a ConstraintLayout row with a selection image, a class name,
 * a student count and a divider. The inflate overloads create the tree and delegate to bind, which
 * resolves three children by id and reuses the root itself as the item layout. Bind either returns
 * a binding with every field set or throws naming the first missing id.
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

public final class ItemSelectClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBox;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of looking up a
   * child, so listeners or state set on either one affect the same view.
   */
  @NonNull
  public final ConstraintLayout classItemLayout;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView studentsNum;

  @NonNull
  public final View divider;

  private ItemSelectClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
      @NonNull ConstraintLayout classItemLayout, @NonNull TextView className,
      @NonNull TextView studentsNum, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.classItemLayout = classItemLayout;
    this.className = className;
    this.studentsNum = studentsNum;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectClassBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.cb_select;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // No id lookup is done for this field, so it can never be the cause of the missing-view
      // error. The id variable still holds cb_select at this point.
      ConstraintLayout classItemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.tv_students_num;
      TextView studentsNum = rootView.findViewById(id);
      if (studentsNum == null) {
        break missingId;
      }

      // The divider uses the v_divider_class id, not v_divider as the search layouts do, so the
      // XML must declare that exact name.
      id = R.id.v_divider_class;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is passed both as rootView and as classItemLayout, which makes both fields alias
      // one view.
      return new ItemSelectClassBinding((ConstraintLayout) rootView, checkBox, classItemLayout,
          className, studentsNum, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
