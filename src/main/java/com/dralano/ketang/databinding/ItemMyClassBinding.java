/*
 * Wraps the item_my_class layout in a holder with typed fields for its RelativeLayout root, two
 * TextViews and a divider view. inflate builds the tree and defers to bind, which resolves the
 * children by id and throws naming the first id that is absent. The returned holder has no null
 * fields.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemMyClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout lyClassItem;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudentsNum;

  @NonNull
  public final View vDividerClass;

  /**
   * Private; bind passes the root twice, once as rootView and once as lyClassItem.
   */
  private ItemMyClassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lyClassItem, @NonNull TextView tvClassName,
      @NonNull TextView tvStudentsNum, @NonNull View vDividerClass) {
    this.root = rootView;
    this.lyClassItem = lyClassItem;
    this.tvClassName = tvClassName;
    this.tvStudentsNum = tvStudentsNum;
    this.vDividerClass = vDividerClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root of this layout comes back, not parent; parent only
    // lends LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // lyClassItem is the root itself rather than a lookup, so it cannot be missing, and
      // lyClassItem and getRoot() return the same RelativeLayout.
      RelativeLayout lyClassItem = (RelativeLayout) rootView;

      id = R.id.tv_class_name;
      TextView tvClassName = (TextView) rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_students_num;
      TextView tvStudentsNum = (TextView) rootView.findViewById(id);
      if (tvStudentsNum == null) {
        break missingId;
      }

      id = R.id.v_divider_class;
      // There is no cast here, so a view of any type with id v_divider_class satisfies the check.
      View vDividerClass = rootView.findViewById(id);
      if (vDividerClass == null) {
        break missingId;
      }

      return new ItemMyClassBinding((RelativeLayout) rootView, lyClassItem, tvClassName,
          tvStudentsNum, vDividerClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
