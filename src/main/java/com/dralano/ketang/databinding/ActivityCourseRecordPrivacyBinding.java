/*
 * Binds the activity_course_record_privacy layout to its item row and its switch. inflate creates
 * the view tree and calls bind. bind finds the row, then the switch, and either returns an
 * immutable holder of both or throws, naming whichever was missing first.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityCourseRecordPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpenCourseRecordItem;

  @NonNull
  public final SwitchCompat switchOpenCourseRecord;

  /**
   * Private, so only bind can construct it, and only once both lookups have found a view.
   */
  private ActivityCourseRecordPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpenCourseRecordItem, @NonNull SwitchCompat switchOpenCourseRecord) {
    this.rootView = rootView;
    this.llOpenCourseRecordItem = llOpenCourseRecordItem;
    this.switchOpenCourseRecord = switchOpenCourseRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRecordPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRecordPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout params still come from the parent while
    // attachToParent controls adding it; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_record_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRecordPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.ll_open_course_record_item;
      LinearLayout llOpenCourseRecordItem = rootView.findViewById(id);
      if (llOpenCourseRecordItem == null) {
        break missingId;
      }

      id = R.id.switch_open_course_record;
      SwitchCompat switchOpenCourseRecord = rootView.findViewById(id);
      if (switchOpenCourseRecord == null) {
        break missingId;
      }

      // A root that is not a LinearLayout ends in ClassCastException here.
      return new ActivityCourseRecordPrivacyBinding((LinearLayout) rootView,
          llOpenCourseRecordItem, switchOpenCourseRecord);
    }
    // For example, with the row present but the switch absent, id is
    // R.id.switch_open_course_record, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
