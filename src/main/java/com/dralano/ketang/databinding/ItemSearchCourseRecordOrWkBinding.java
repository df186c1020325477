/*
 * Binds the item_search_course_record_or_wk layout to typed fields. Inflate builds the view tree,
 * then bind looks up eight required children by id under a ConstraintLayout root and passes them
 * to the private constructor. Callers either inflate a fresh row or bind a view that is already
 * inflated, then read the public final fields instead of calling findViewById themselves. If any
 * required child is absent, bind throws before an instance exists, so a returned binding has every
 * field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemSearchCourseRecordOrWkBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given view to ConstraintLayout, so binding a view with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseCover;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView courseDuration;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView detailTime;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemSearchCourseRecordOrWkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseCover, @NonNull LinearLayout otherLayout,
      @NonNull TextView className, @NonNull TextView courseDuration, @NonNull TextView courseName,
      @NonNull TextView detailTime, @NonNull TextView labelTip, @NonNull View divider) {
    this.rootView = rootView;
    this.courseCover = courseCover;
    this.otherLayout = otherLayout;
    this.className = className;
    this.courseDuration = courseDuration;
    this.courseName = courseName;
    this.detailTime = detailTime;
    this.labelTip = labelTip;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemSearchCourseRecordOrWkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCourseRecordOrWkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type while this method keeps control of attaching.
    View root = inflater.inflate(R.layout.item_search_course_record_or_wk, parent, false);
    // Attaching by hand means the binding is always built on the inflated row itself;
    // LayoutInflater.inflate with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a recycled list row. Each lookup
   * searches rootView's descendants by id.
   */
  @NonNull
  public static ItemSearchCourseRecordOrWkBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Breaking out of the labeled block skips the return and leaves id holding the last value
    // assigned, so the error names exactly the lookup that failed. For example, if tv_class_name
    // and v_divider were both missing, only tv_class_name is reported because it is checked first.
    missingId: {
      id = R.id.iv_course_cover;
      ImageView courseCover = rootView.findViewById(id);
      if (courseCover == null) {
        break missingId;
      }

      id = R.id.ly_other;
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView courseDuration = rootView.findViewById(id);
      if (courseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      TextView detailTime = rootView.findViewById(id);
      if (detailTime == null) {
        break missingId;
      }

      id = R.id.tv_label_tip;
      TextView labelTip = rootView.findViewById(id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemSearchCourseRecordOrWkBinding((ConstraintLayout) rootView, courseCover,
          otherLayout, className, courseDuration, courseName, detailTime, labelTip, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
