/*
 * Binds the item_select_notice_student layout, a RelativeLayout row with a selection icon, two
 * text views and a divider. The inflate overloads create the tree and hand it to bind. Bind finds
 * four children by id and reuses the root as the item layout. It either returns a binding with
 * every field non-null or throws naming the first missing id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemSelectNoticeStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  /**
   * This is the root itself, not a separate child, so it is always identical to rootView and
   * changes made through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout studentItemLayout;

  @NonNull
  public final TextView studentMac;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final View divider;

  private ItemSelectNoticeStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectIcon, @NonNull RelativeLayout studentItemLayout,
      @NonNull TextView studentMac, @NonNull TextView studentName, @NonNull View divider) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.studentItemLayout = studentItemLayout;
    this.studentMac = studentMac;
    this.studentName = studentName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNoticeStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNoticeStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_notice_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNoticeStudentBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // This step does no lookup, so it never triggers the missing-view path. The id variable
      // still holds iv_select until the next assignment.
      RelativeLayout studentItemLayout = (RelativeLayout) rootView;

      // The text lookups run mac first and then name, so if both are missing the error reports
      // tv_student_mac.
      id = R.id.tv_student_mac;
      TextView studentMac = rootView.findViewById(id);
      if (studentMac == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.v_divider_class;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is passed as both rootView and studentItemLayout, so both fields alias one
      // RelativeLayout. This call runs only after all four lookups have found their views.
      return new ItemSelectNoticeStudentBinding((RelativeLayout) rootView, selectIcon,
          studentItemLayout, studentMac, studentName, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
