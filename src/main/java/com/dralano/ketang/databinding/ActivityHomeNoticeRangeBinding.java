/*
 * Binds the activity_home_notice_range layout to a typed holder for an included title bar and a
 * RecyclerView list. bind checks both children by ID and wraps the title bar view in a
 * LayoutTitleBarDBinding before building the holder.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityHomeNoticeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarDBinding titleBar;

  /**
   * Holds the view with ID rv_list.
   */
  @NonNull
  public final RecyclerView rangeList;

  private ActivityHomeNoticeRangeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarDBinding lyTlb, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.titleBar = lyTlb;
    this.rangeList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNoticeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNoticeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens only through addView, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_notice_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNoticeRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_tlb;
      // ly_tlb is checked as a plain View before it is wrapped, so a missing include is reported
      // here under its own ID.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarDBinding binding_lyTlb = LayoutTitleBarDBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityHomeNoticeRangeBinding((LinearLayout) rootView, binding_lyTlb, rvList);
    }
    // id still holds whichever lookup broke out, e.g. R.id.rv_list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
