/*
 * Binds the activity_lecture_btn_sort layout, a LinearLayout root with one RecyclerView, to a
 * typed field.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityLectureBtnSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID rv_list.
   */
  @NonNull
  public final RecyclerView sortList;

  private ActivityLectureBtnSortBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.sortList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureBtnSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureBtnSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_lecture_btn_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureBtnSortBinding bind(@NonNull View rootView) {
      // A single lookup, so the failure is thrown inline, with getResourceName turning the int ID
      // into its resource name for the message.
      int id = R.id.rv_list;
      RecyclerView sortList = rootView.findViewById(id);
      if (sortList == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // The cast requires a LinearLayout root.
    return new ActivityLectureBtnSortBinding((LinearLayout) rootView, sortList);
  }
}
