/*
 * Binds the share-course layout, whose only bound view is its root LinearLayout. bind does no id
 * lookups: it checks for null and casts the root, and both getRoot and pageLayout return that same
 * object.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityShareCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageLayout;

  private ActivityShareCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPage) {
    this.rootView = rootView;
    this.pageLayout = lyPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCourseBinding bind(@NonNull View rootView) {
    // Apart from the cast, this is the only failure: a null root throws a NullPointerException
    // whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The page layout is the root itself, so pageLayout and getRoot() always refer to one view.
    LinearLayout lyPage = (LinearLayout) rootView;

    return new ActivityShareCourseBinding((LinearLayout) rootView, lyPage);
  }
}
