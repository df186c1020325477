/*
 * Binds the order list fragment's RecyclerView and SwipeRefreshLayout fields to their views by id
 * in the constructor, and clears them in unbind. unbind works once: it drops its target reference
 * first, so a second call throws IllegalStateException.
 */
package com.dralano.ketang.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment fragment;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.fragment = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.lyRefresh = Utils.findRequiredViewAsType(source, R.id.ly_refresh, "field 'lyRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvList = null;
    fragment.lyRefresh = null;
  }
}
