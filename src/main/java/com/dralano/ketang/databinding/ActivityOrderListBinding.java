/*
 * Binds the activity_order_list layout, whose LinearLayout root holds a sliding tab strip and a
 * ViewPager. inflate creates the tree and passes its root to bind, which finds both children by id
 * or throws, naming the first one missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import edu.dralano.ketang.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under vp_order_list. The field name differs from the id, so search the
   * layout for the id, not this name.
   */
  @NonNull
  public final ViewPager orderPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Takes the tab layout before the pager, the reverse of the field declaration order; bind passes
   * its arguments in this same order.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpOrderList) {
    this.rootView = rootView;
    this.orderPager = vpOrderList;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // The tab layout is checked first, so when both ids are missing the error names tab_layout.
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_order_list;
      ViewPager orderPager = rootView.findViewById(id);
      if (orderPager == null) {
        break missingId;
      }

      return new ActivityOrderListBinding((LinearLayout) rootView, tabLayout, orderPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
