/*
 * Binds the views of the item_course_record_friend layout to typed fields, so callers reach the
 * cover image, duration, course name, date and share-name views without repeated lookups. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each required
 * child by id in a fixed order and builds the holder only when all five are present. The root must
 * be a LinearLayout because bind casts it to one. A missing child makes bind throw a
 * NullPointerException that names the first absent id.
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

public final class ItemCourseRecordFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShareName;

  private ItemCourseRecordFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseCover, @NonNull TextView tvCourseDuration,
      @NonNull TextView tvCourseName, @NonNull TextView tvDate, @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivCourseCover = ivCourseCover;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemCourseRecordFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit that container;
   * inflation never attaches, and the view is added by hand, so bind always receives the layout
   * root and not the parent. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemCourseRecordFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_record_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so after a break id still holds the one that failed, and
   * later children are not searched.
   */
  @NonNull
  public static ItemCourseRecordFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      return new ItemCourseRecordFriendBinding((LinearLayout) rootView, ivCourseCover,
          tvCourseDuration, tvCourseName, tvDate, tvShareName);
    }
    // Example: if only tv_date is absent, id is R.id.tv_date and the message ends with its full
    // name in the form package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
