/*
 * Wraps the activity_select_notice_class layout so callers get typed references to its select-all
 * CheckBox and its RecyclerView. inflate builds the view tree and passes it to bind, which looks
 * up each required child and throws if one is absent. As a result, an instance is only ever
 * created with every field filled.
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
 * 选择通告班级
 */
public final class ActivitySelectNoticeClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySelectNoticeClassBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySelectNoticeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNoticeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attach as false so the parent still supplies layout params, and the add is
    // done separately below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_notice_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNoticeClassBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // The block leaves normally only through the return; each break falls through to the throw
    // with id naming the missing view. For example, a layout lacking check_all reports that id,
    // and rv_list is never searched.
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

      // The root is cast directly, so bind needs a root that is a LinearLayout or it fails with
      // ClassCastException.
      return new ActivitySelectNoticeClassBinding((LinearLayout) rootView, checkAll, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
