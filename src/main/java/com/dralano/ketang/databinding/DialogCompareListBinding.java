/*
 * Exposes typed views of the dialog_compare_list layout: a LinearLayout under ly_index_loc, a
 * FrameLayout under ly_outside and a RecyclerView under rv_list, all inside a LinearLayout root.
 * inflate produces the tree and calls bind. bind checks that all three IDs resolve before any
 * instance exists.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogCompareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from R.id.ly_index_loc, whose suffix does not match the field name, so search by the
   * ID when editing the layout.
   */
  @NonNull
  public final LinearLayout indexLocation;

  /**
   * Resolved from R.id.ly_outside as a FrameLayout; findViewById searches the whole tree, so this
   * view may sit at any depth below the root.
   */
  @NonNull
  public final FrameLayout outside;

  @NonNull
  public final RecyclerView list;

  private DialogCompareListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indexLocation, @NonNull FrameLayout outside,
      @NonNull RecyclerView list) {
    this.root = rootView;
    this.indexLocation = indexLocation;
    this.outside = outside;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCompareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to build layout params of the right type for
    // that container, even though attaching waits for addView below.
    View root = inflater.inflate(R.layout.dialog_compare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompareListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ly_index_loc;
      LinearLayout indexLocation = rootView.findViewById(id);
      if (indexLocation == null) {
        break missingId;
      }

      id = R.id.ly_outside;
      FrameLayout outside = rootView.findViewById(id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new DialogCompareListBinding((LinearLayout) rootView, indexLocation, outside, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
