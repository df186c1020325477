/*
 * Binds activity_select_class: a SwipeRefreshLayout, an included title bar and a RecyclerView
 * under a LinearLayout root. inflate produces the tree and always routes it through bind. bind
 * resolves ly_refresh, ly_tlb and rv_list in that order, wraps the title bar in its own binding,
 * and constructs the holder only after all three are present.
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

public final class ActivitySelectClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the concrete SwipeRefreshLayout, so callers can set its refresh state directly
   * without a cast.
   */
  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySelectClassBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.lyTlb = lyTlb;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // activity_select_class is inflated unattached; bind then receives exactly this view, which
    // must be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ly_refresh;
      // A missing ly_refresh stops the block before ly_tlb or rv_list is looked up.
      SwipeRefreshLayout lyRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title-bar binding is created before rv_list is checked, so a missing rv_list still
      // throws after LayoutTitleBarBinding.bind has run.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Argument order must match the constructor: refresh layout, title-bar binding, then list.
      return new ActivitySelectClassBinding((LinearLayout) rootView, lyRefresh, binding_lyTlb,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
