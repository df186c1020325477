/*
 * Binds activity_select_course_ware: an inner LinearLayout, a RecyclerView course list, a tip
 * TextView and a CourseWareDisplayView widget, all under a LinearLayout root. inflate always
 * delegates to bind. bind resolves ll_content, rv_course_list, tv_tip and v_display_courseware in
 * that order, then passes them to the private constructor. Fields are final, so they keep the
 * views found at bind time even if the layout's children are later replaced.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.CourseWareDisplayView;

import edu.dralano.ketang.R;

public final class ActivitySelectCourseWareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout, separate from rootView; getRoot returns the outer one, not llContent.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvCourseList;

  /**
   * Uses the same R.id.tv_tip as the scan screen's tip, but it is resolved only inside this root,
   * so the two do not clash.
   */
  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CourseWareDisplayView vDisplayCourseware;

  private ActivitySelectCourseWareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvCourseList, @NonNull TextView tvTip,
      @NonNull CourseWareDisplayView vDisplayCourseware) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvCourseList = rvCourseList;
    this.tvTip = tvTip;
    this.vDisplayCourseware = vDisplayCourseware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent.addView below uses the plain overload, which places the root after any existing
    // children.
    View root = inflater.inflate(R.layout.activity_select_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCourseWareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_course_list;
      RecyclerView rvCourseList = (RecyclerView) rootView.findViewById(id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_display_courseware;
      // The cast requires the CourseWareDisplayView class at this id; a view of another class
      // would throw ClassCastException.
      CourseWareDisplayView vDisplayCourseware = (CourseWareDisplayView) rootView.findViewById(id);
      if (vDisplayCourseware == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new ActivitySelectCourseWareBinding((LinearLayout) rootView, llContent, rvCourseList,
          tvTip, vDisplayCourseware);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
