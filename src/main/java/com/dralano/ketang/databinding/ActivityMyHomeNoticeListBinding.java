/*
 * Inflates or wraps the activity_my_home_notice_list layout and exposes five child views next to
 * the root LinearLayout: an ImageView, a LinearLayout, a RecyclerView and two TextViews. bind
 * looks up iv_school_spread, ly_school, rv_list, tv_school and tv_year in that order and throws a
 * NullPointerException naming the first one missing. No field is null once a binding has been
 * built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityMyHomeNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivSchoolSpread;

  @NonNull
  public final LinearLayout lySchool;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvYear;

  private ActivityMyHomeNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSchoolSpread, @NonNull LinearLayout lySchool,
      @NonNull RecyclerView rvList, @NonNull TextView tvSchool, @NonNull TextView tvYear) {
    this.root = rootView;
    this.ivSchoolSpread = ivSchoolSpread;
    this.lySchool = lySchool;
    this.rvList = rvList;
    this.tvSchool = tvSchool;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params for the root here; adding the root to the parent
    // happens below, and only when attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_home_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHomeNoticeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block with id still naming the view that failed, so everything after the
    // block is the error path. If both tv_school and tv_year are missing, tv_school is reported
    // because it is checked first.
    missingId: {
      id = R.id.iv_school_spread;
      ImageView ivSchoolSpread = rootView.findViewById(id);
      if (ivSchoolSpread == null) {
        break missingId;
      }

      id = R.id.ly_school;
      LinearLayout lySchool = rootView.findViewById(id);
      if (lySchool == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown after all five lookups have passed.
      return new ActivityMyHomeNoticeListBinding((LinearLayout) rootView, ivSchoolSpread, lySchool,
          rvList, tvSchool, tvYear);
    }
    // getResourceName gives the full resource name for the failed id, so the message names the
    // entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
