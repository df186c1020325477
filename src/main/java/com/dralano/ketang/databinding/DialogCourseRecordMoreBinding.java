/*
 * Holds typed references to the views of the dialog_course_record_more layout, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up four child views by ID and stops at the first one that is absent,
 * throwing an exception with that ID's resource name. Otherwise it wraps the root LinearLayout and
 * the four views in an instance whose fields never change. Callers show getRoot() and set
 * listeners on the public fields.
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

public final class DialogCourseRecordMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout deleteRecordLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteShareCourseText;

  @NonNull
  public final TextView editRecordText;

  /**
   * Only bind calls this, and only after every view has been found, so each final field is
   * non-null for the life of the instance.
   */
  private DialogCourseRecordMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDeleteRecord, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteShareCourse, @NonNull TextView tvEditRecord) {
    this.root = rootView;
    this.deleteRecordLayout = lyDeleteRecord;
    this.cancelText = tvCancel;
    this.deleteShareCourseText = tvDeleteShareCourse;
    this.editRecordText = tvEditRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCourseRecordMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseRecordMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params and attaching is
    // done by hand below; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_course_record_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseRecordMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_delete_record;
      LinearLayout lyDeleteRecord = rootView.findViewById(id);
      if (lyDeleteRecord == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_share_course;
      TextView tvDeleteShareCourse = rootView.findViewById(id);
      if (tvDeleteShareCourse == null) {
        break missingId;
      }

      id = R.id.tv_edit_record;
      TextView tvEditRecord = rootView.findViewById(id);
      if (tvEditRecord == null) {
        break missingId;
      }

      return new DialogCourseRecordMoreBinding((LinearLayout) rootView, lyDeleteRecord, tvCancel,
          tvDeleteShareCourse, tvEditRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
