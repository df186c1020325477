/*
 * Binds the activity_edit_micro_course layout to two text fields: an EditText for the description
 * and an EditTextWithClear for the name. inflate creates the view tree and calls bind. bind finds
 * the info field first, then the name field. It returns a holder with both or throws a
 * NullPointerException naming the first one absent.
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

public final class ActivityEditMicroCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this ID must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText editMicroCourseInfo;

  @NonNull
  public final EditTextWithClear editMicroName;

  /**
   * Private, so instances are created only by bind, after both lookups have succeeded.
   */
  private ActivityEditMicroCourseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editMicroCourseInfo, @NonNull EditTextWithClear editMicroName) {
    this.rootView = rootView;
    this.editMicroCourseInfo = editMicroCourseInfo;
    this.editMicroName = editMicroName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it is done below when attachToParent is
    // true, and a null parent then fails.
    View root = inflater.inflate(R.layout.activity_edit_micro_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMicroCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the missing
    // field.
    missingId: {
      id = R.id.edit_micro_course_info;
      EditText editMicroCourseInfo = rootView.findViewById(id);
      if (editMicroCourseInfo == null) {
        break missingId;
      }

      id = R.id.edit_micro_name;
      EditTextWithClear editMicroName = rootView.findViewById(id);
      if (editMicroName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new ActivityEditMicroCourseBinding((LinearLayout) rootView, editMicroCourseInfo,
          editMicroName);
    }
    // For example, a layout without edit_micro_name reaches this point with id equal to
    // R.id.edit_micro_name, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
