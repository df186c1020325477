/*
 * Binds the item_select_notice_class layout, a RelativeLayout row with a selection icon, a class
 * name, a student count and a divider. The inflate overloads build the tree and pass its root to
 * bind. Bind resolves four children by id and uses the root itself as the item layout. It either
 * returns a binding with every field non-null or throws naming the first id it could not find.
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

public final class ItemSelectNoticeClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  /**
   * This is the same view as rootView, because bind casts the root instead of searching for a
   * child, so the two fields always refer to one object.
   */
  @NonNull
  public final RelativeLayout classItemLayout;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView studentsNum;

  @NonNull
  public final View divider;

  private ItemSelectNoticeClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectIcon, @NonNull RelativeLayout classItemLayout,
      @NonNull TextView className, @NonNull TextView studentsNum, @NonNull View divider) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.classItemLayout = classItemLayout;
    this.className = className;
    this.studentsNum = studentsNum;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNoticeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNoticeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_notice_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNoticeClassBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // This step involves no lookup and cannot fail except through the cast. The id variable
      // keeps iv_select, so a later failure still reports the view that was actually missing.
      RelativeLayout classItemLayout = (RelativeLayout) rootView;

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

      // The lookup order is iv_select, tv_class_name, tv_students_num, then v_divider_class. When
      // several are absent, the earliest one is reported.
      id = R.id.v_divider_class;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as classItemLayout, so both
      // fields alias the same RelativeLayout.
      return new ItemSelectNoticeClassBinding((RelativeLayout) rootView, selectIcon,
          classItemLayout, className, studentsNum, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
