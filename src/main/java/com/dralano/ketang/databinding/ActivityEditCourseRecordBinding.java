/*
 * Binds the activity_edit_course_record layout to two text fields: a plain EditText for the record
 * info and an EditTextWithClear for the record name. inflate builds the tree and calls bind. bind
 * finds both fields and returns a holder, or throws naming whichever field was missing first.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivityEditCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this ID must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText editRecordInfo;

  @NonNull
  public final EditTextWithClear editRecordName;

  /**
   * Private, so a holder exists only after bind has found both fields.
   */
  private ActivityEditCourseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editRecordInfo, @NonNull EditTextWithClear editRecordName) {
    this.rootView = rootView;
    this.editRecordInfo = editRecordInfo;
    this.editRecordName = editRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCourseRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the field that was not found.
    missingId: {
      id = R.id.edit_record_info;
      EditText editRecordInfo = rootView.findViewById(id);
      if (editRecordInfo == null) {
        break missingId;
      }

      id = R.id.edit_record_name;
      // The view with this ID must be an EditTextWithClear; any other class fails the cast with
      // ClassCastException.
      EditTextWithClear editRecordName = rootView.findViewById(id);
      if (editRecordName == null) {
        break missingId;
      }

      return new ActivityEditCourseRecordBinding((LinearLayout) rootView, editRecordInfo,
          editRecordName);
    }
    // For example, if the info field exists but the name field does not, the message ends with the
    // resource name of R.id.edit_record_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
