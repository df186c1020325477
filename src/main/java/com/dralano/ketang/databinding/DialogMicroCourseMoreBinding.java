/*
 * Binds the dialog_micro_course_more layout to its cancel, deleteCourse and editLesson TextViews
 * under a LinearLayout root. Both inflate overloads funnel into bind. bind looks each view up by
 * ID and builds the binding through the private constructor only when all three are present,
 * otherwise it throws and names the absent view.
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

public final class DialogMicroCourseMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteCourse;

  @NonNull
  public final TextView editLesson;

  private DialogMicroCourseMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView deleteCourse, @NonNull TextView editLesson) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteCourse = deleteCourse;
    this.editLesson = editLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicroCourseMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicroCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself. The following addView does, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_micro_course_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicroCourseMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_cancel, tv_delete_course, tv_edit_lesson and stop at the first
    // missing one. If both tv_cancel and tv_edit_lesson are absent, only tv_cancel is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_course;
      TextView deleteCourse = rootView.findViewById(id);
      if (deleteCourse == null) {
        break missingId;
      }

      id = R.id.tv_edit_lesson;
      TextView editLesson = rootView.findViewById(id);
      if (editLesson == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a non-LinearLayout root surfaces
      // as ClassCastException, not as a missing-view message.
      return new DialogMicroCourseMoreBinding((LinearLayout) rootView, cancel, deleteCourse,
          editLesson);
    }
    // getResourceName turns the int ID that failed into its package:id/entry name. If the ID is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
