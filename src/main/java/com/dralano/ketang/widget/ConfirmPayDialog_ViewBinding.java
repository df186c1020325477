/*
 * Connects a ConfirmPayDialog to its layout. The constructor looks up each required view in the
 * source tree and stores it in the dialog's fields. It then routes clicks from four views to the
 * dialog's single onClick method, which must tell them apart by the view it receives. The binding
 * keeps its own references to those four clickable views so unbind can detach their listeners.
 * unbind then clears both sets of references and may run only once.
 */
package com.dralano.ketang.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class ConfirmPayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmPayDialog target;

  private View closeViewbtn;

  private View viewSelectPayWay;

  private View btnConfirmPay;

  private View ivBack;

  @UiThread
  public ConfirmPayDialog_ViewBinding(final ConfirmPayDialog target) {
    // With no explicit source, views are searched in the dialog window's decor view, so the
    // dialog's content must already be set when this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPayDialog_ViewBinding(final ConfirmPayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so every id below must exist in the inflated layout.
    target.lyContentConfirm = Utils.findRequiredViewAsType(source, R.id.ly_content_confirm, "field 'lyContentConfirm'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.lyContentWay = Utils.findRequiredViewAsType(source, R.id.ly_content_way, "field 'lyContentWay'", LinearLayout.class);
    target.rvPayWays = Utils.findRequiredViewAsType(source, R.id.rv_pay_ways, "field 'rvPayWays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeViewbtn = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a rapid double tap on any of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_select_pay_way, "method 'onClick'");
    viewSelectPayWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "method 'onClick'");
    btnConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayDialog target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContentConfirm = null;
    target.tvTotalAmount = null;
    target.tvGoodsName = null;
    target.tvOrderNo = null;
    target.tvBuyNum = null;
    target.tvPayWay = null;
    target.lyContentWay = null;
    target.rvPayWays = null;

    // Removing the listeners lets go of the anonymous listeners, each of which holds the dialog as
    // its captured target.
    closeViewbtn.setOnClickListener(null);
    closeViewbtn = null;
    viewSelectPayWay.setOnClickListener(null);
    viewSelectPayWay = null;
    btnConfirmPay.setOnClickListener(null);
    btnConfirmPay = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
