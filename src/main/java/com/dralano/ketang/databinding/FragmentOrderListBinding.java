/*
 * Binds the order list page, whose root is itself a SwipeRefreshLayout wrapping a RecyclerView.
 * bind takes the root as the refresh layout without a lookup and finds only rv_list by ID. It
 * throws with that ID's resource name if rv_list is missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 订单列表页面布局映射类
 */
public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and lyRefresh are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final RecyclerView rvList;

  private FragmentOrderListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind sees the inflated root; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // The refresh layout is the root itself, so no findViewById is needed. The cast throws
    // ClassCastException if the root has another type, before any lookup runs.
    SwipeRefreshLayout lyRefresh = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentOrderListBinding((SwipeRefreshLayout) rootView, lyRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
