/*
 * Binds the student list layout, exposing its root LinearLayout, the gv_students GridView and the
 * tv_empty_data TextView. inflate inflates the layout and calls bind, which finds both children or
 * throws a NullPointerException with the name of the first absent one.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView studentsGrid;

  /**
   * Required like the grid, so a layout without tv_empty_data cannot be bound at all, whatever
   * data the grid will show.
   */
  @NonNull
  public final TextView emptyDataText;

  private ActivityStudentListBinding(@NonNull LinearLayout rootView, @NonNull GridView gvStudents,
      @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.studentsGrid = gvStudents;
    this.emptyDataText = tvEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent and no attach, getRoot() has no parent until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentListBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.gv_students;
      GridView studentsGrid = rootView.findViewById(id);
      if (studentsGrid == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView emptyDataText = rootView.findViewById(id);
      if (emptyDataText == null) {
        break missingId;
      }

      // The root is stored under its declared type through a cast, so a root of another type
      // throws ClassCastException here after both lookups pass.
      return new ActivityStudentListBinding((LinearLayout) rootView, studentsGrid, emptyDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
