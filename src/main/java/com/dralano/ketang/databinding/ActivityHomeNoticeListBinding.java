/*
 * Binds the activity_home_notice_list layout, whose LinearLayout root holds a SwipeRefreshLayout
 * and a RecyclerView, to typed fields. Inflation ends in bind, which throws if either child is
 * missing.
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

public final class ActivityHomeNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID ly_refresh; recyclerList below comes from rv_list.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  private ActivityHomeNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = lyRefresh;
    this.recyclerList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; addView below does the adding, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNoticeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ly_refresh, then rv_list; a break leaves id at the failing one,
    // which the code after the block turns into the resource name in the exception message.
    missingId: {
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityHomeNoticeListBinding((LinearLayout) rootView, lyRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
