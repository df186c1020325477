/*
 * Gives typed, non-null access to the item_need_alter_group layout: a LinearLayout root with two
 * TextViews. inflate creates the tree and hands it to bind, which also serves callers that already
 * hold an inflated view. bind finds tv_group_name and then tv_students_num, and throws at the
 * first one absent.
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

public final class ItemNeedAlterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvStudentsNum;

  private ItemNeedAlterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupName, @NonNull TextView tvStudentsNum) {
    this.root = rootView;
    this.tvGroupName = tvGroupName;
    this.tvStudentsNum = tvStudentsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNeedAlterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and without a parent the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeedAlterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root instead of parent;
    // attaching is done below with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_need_alter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeedAlterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_students_num;
      TextView tvStudentsNum = (TextView) rootView.findViewById(id);
      if (tvStudentsNum == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other view type throws ClassCastException
      // after both lookups pass.
      return new ItemNeedAlterGroupBinding((LinearLayout) rootView, tvGroupName, tvStudentsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
