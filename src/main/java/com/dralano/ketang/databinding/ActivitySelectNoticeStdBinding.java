/*
 * Binds the activity_select_notice_std layout, giving typed access to its select-all CheckBox and
 * its RecyclerView. The layout differs from the class-selection layout, but the lookup and failure
 * rules are the same. inflate creates the tree and delegates to bind. bind resolves check_all,
 * then rv_list, and builds the object only when both exist.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 选择通告学生
 */
public final class ActivitySelectNoticeStdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySelectNoticeStdBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAll, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNoticeStdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNoticeStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created detached and only added to parent when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_notice_std, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNoticeStdBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block. Only that id
    // is reported, even if later views are also missing.
    missingId: {
      id = R.id.check_all;
      CheckBox checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view error.
      return new ActivitySelectNoticeStdBinding((LinearLayout) rootView, checkAll, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
