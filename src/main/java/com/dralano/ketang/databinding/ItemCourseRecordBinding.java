/*
 * Binds one item_course_record row: a LinearLayout holding a cover image and text views for class
 * name, course duration, course name and create date. inflate builds the row, optionally adds it
 * to a parent and passes it to bind. bind finds the five children by id in field order. It returns
 * a binding holding all of them, or throws a NullPointerException naming the first id not found.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCreateDate;

  private ItemCourseRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCourseCover,
      @NonNull TextView tvClassName, @NonNull TextView tvCourseDuration,
      @NonNull TextView tvCourseName, @NonNull TextView tvCreateDate) {
    this.rootView = rootView;
    this.ivCourseCover = ivCourseCover;
    this.tvClassName = tvClassName;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseName = tvCourseName;
    this.tvCreateDate = tvCreateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams. The three-argument
    // overload passes a parent so they are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means the binding always wraps the layout
    // root, not the parent. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path below. Falling through to the return
    // means all five views were found.
    missingId: {
      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView tvCourseDuration = rootView.findViewById(id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type throws
      // ClassCastException only after every lookup has passed.
      return new ItemCourseRecordBinding((LinearLayout) rootView, ivCourseCover, tvClassName,
          tvCourseDuration, tvCourseName, tvCreateDate);
    }
    // For example, if only tv_create_date is absent, the four earlier lookups pass, id is
    // R.id.tv_create_date, and its resource name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
