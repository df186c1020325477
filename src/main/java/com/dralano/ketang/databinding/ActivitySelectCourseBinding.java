/*
 * Binds activity_select_course, exposing a SwipeRefreshLayout and the RecyclerView rv_course below
 * a LinearLayout root. bind resolves the two ids in order. It either returns a holder whose fields
 * are all non-null or throws a NullPointerException with the first missing id's resource name.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivitySelectCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  /**
   * The id here is rv_course, not rv_list, so lookups by R.id.rv_list would not find this view.
   */
  @NonNull
  public final RecyclerView rvCourse;

  private ActivitySelectCourseBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, the inflater uses it only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports ly_refresh.
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = (RecyclerView) rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      return new ActivitySelectCourseBinding((LinearLayout) rootView, lyRefresh, rvCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
