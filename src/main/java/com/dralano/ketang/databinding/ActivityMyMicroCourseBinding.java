/*
 * Inflates or wraps the activity_my_micro_course layout and exposes a SwipeRefreshLayout, a
 * RecyclerView and a nested LayoutTitleBarBadgeBinding next to the root LinearLayout. bind checks
 * ly_refresh, ly_tlb and rv_list in that order and throws a NullPointerException naming the first
 * id missing. The nested binding is built from the ly_tlb view as soon as that view is found.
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

public final class ActivityMyMicroCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  /**
   * This field holds a binding, not a view: it is what LayoutTitleBarBadgeBinding.bind returned
   * for the view found under ly_tlb.
   */
  @NonNull
  public final LayoutTitleBarBadgeBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  private ActivityMyMicroCourseBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LayoutTitleBarBadgeBinding lyTlb,
      @NonNull RecyclerView rvList) {
    this.root = rootView;
    this.lyRefresh = lyRefresh;
    this.lyTlb = lyTlb;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_micro_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMicroCourseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // The view is looked up as a plain View because only its presence is checked here; typed
      // access to its contents comes from the nested binding built next.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The nested binding is built before rv_list is checked, so a missing rv_list discards it
      // and the error names rv_list rather than ly_tlb.
      LayoutTitleBarBadgeBinding binding_lyTlb = LayoutTitleBarBadgeBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // All three members are non-null here, and the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityMyMicroCourseBinding((LinearLayout) rootView, lyRefresh, binding_lyTlb,
          rvList);
    }
    // id still holds the lookup that failed, so the message names that view's resource entry, e.g.
    // ly_refresh if the very first check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
