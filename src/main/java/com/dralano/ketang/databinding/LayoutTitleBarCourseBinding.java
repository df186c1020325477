/*
 * Binds the course title-bar layout, whose root is a Toolbar, to typed references for its image
 * views and loading text view. Either inflate overload loads R.layout.layout_title_bar_course and
 * hands the root to bind. bind looks up each required child by id, casts the root and builds the
 * binding; it can also be called on a view inflated elsewhere. All fields are final and set once
 * in the private constructor, so a binding keeps referring to the view tree it was built from.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.LoadingTextView;

import edu.dralano.ketang.R;

public final class LayoutTitleBarCourseBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView startLessonImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LoadingTextView updateText;

  /**
   * courseToolbar is the same object as rootView, because bind passes the cast root for both
   * parameters; it adds no view of its own.
   */
  @NonNull
  public final Toolbar courseToolbar;

  private LayoutTitleBarCourseBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTbarAdd,
      @NonNull ImageView ivTbarMore, @NonNull ImageView ivTbarStartLesson,
      @NonNull ImageView ivTitleBarLeft, @NonNull LoadingTextView ltvUpdate,
      @NonNull Toolbar lyTbarCourse) {
    this.rootView = rootView;
    this.addImage = ivTbarAdd;
    this.moreImage = ivTbarMore;
    this.startLessonImage = ivTbarStartLesson;
    this.leftImage = ivTitleBarLeft;
    this.updateText = ltvUpdate;
    this.courseToolbar = lyTbarCourse;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no parent layout params are applied to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set the root's layout params from
    // parent while attachment is decided here; attachToParent true needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_title_bar_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarCourseBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_tbar_add;
      ImageView ivTbarAdd = rootView.findViewById(id);
      if (ivTbarAdd == null) {
        break missingId;
      }

      id = R.id.iv_tbar_more;
      ImageView ivTbarMore = rootView.findViewById(id);
      if (ivTbarMore == null) {
        break missingId;
      }

      id = R.id.iv_tbar_start_lesson;
      ImageView ivTbarStartLesson = rootView.findViewById(id);
      if (ivTbarStartLesson == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.ltv_update;
      LoadingTextView ltvUpdate = rootView.findViewById(id);
      if (ltvUpdate == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a Toolbar fails with
      // ClassCastException only once every child was found.
      Toolbar courseToolbar = (Toolbar) rootView;

      return new LayoutTitleBarCourseBinding((Toolbar) rootView, ivTbarAdd, ivTbarMore,
          ivTbarStartLesson, ivTitleBarLeft, ltvUpdate, courseToolbar);
    }
    // id still holds the last id tried, so for a missing more image the message names the resource
    // in package:type/entry form, ending in id/iv_tbar_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
