/*
 * Connects PostSaleActivity's view fields to views in its layout and routes taps on the two reason
 * views to its onClick. The constructor looks up each id and fails if a required view is missing
 * or has the wrong type. It keeps the two reason views so unbind can detach their listeners.
 * unbind clears every field the constructor set and may run only once.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class PostSaleActivity_ViewBinding implements Unbinder {
  private PostSaleActivity target;

  private View viewReasonA;

  private View viewReasonB;

  @UiThread
  public PostSaleActivity_ViewBinding(PostSaleActivity target) {
    // With no explicit root, views are looked up under the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSaleActivity_ViewBinding(final PostSaleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // The view is looked up once and kept in viewReasonA, so unbind can remove the click listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_reason_a, "field 'tvReasonA' and method 'onClick'");
    target.tvReasonA = Utils.castView(view, R.id.tv_reason_a, "field 'tvReasonA'", TextView.class);
    viewReasonA = view;
    // DebouncingOnClickListener ignores taps that follow the previous one too closely, so one
    // reason is not sent twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_b, "field 'tvReasonB' and method 'onClick'");
    target.tvReasonB = Utils.castView(view, R.id.tv_reason_b, "field 'tvReasonB'", TextView.class);
    viewReasonB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lySubmitReason = Utils.findRequiredViewAsType(source, R.id.ly_submit_reason, "field 'lySubmitReason'", LinearLayout.class);
    target.tvTipSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.tv_tip_submit_success, "field 'tvTipSubmitSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSaleActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvReasonA = null;
    target.tvReasonB = null;
    target.lySubmitReason = null;
    target.tvTipSubmitSuccess = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    viewReasonA.setOnClickListener(null);
    viewReasonA = null;
    viewReasonB.setOnClickListener(null);
    viewReasonB = null;
  }
}
