/*
 * Fills every @BindView field of an OrderDetailActivity with the matching view from its layout and
 * sends clicks on btn_post_sale to the activity's onClick; unbind reverses both steps. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws when the id is missing or the view has
 * another type, and uses the description string to name the field in the error. The post-sale
 * button is the only view this class keeps, because unbind must remove its listener; all the other
 * references live only in the activity's fields. The fields assigned here and the fields cleared
 * in unbind must match the annotated fields one for one.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.DashLineView;

import edu.dralano.ketang.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private OrderDetailActivity target;

    /**
     * Held only so that unbind can remove the click listener installed below.
     */
    private View postSaleButton;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
        target.lyOrderStatus = Utils.findRequiredViewAsType(source, R.id.ly_order_status, "field 'lyOrderStatus'", LinearLayout.class);
        // The view is cast to DashLineView here, so a layout that puts another view type under
        // this id fails at bind time rather than later.
        target.vColorLine = Utils.findRequiredViewAsType(source, R.id.v_color_line, "field 'vColorLine'", DashLineView.class);
        target.tvWordRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_word_refund_info, "field 'tvWordRefundInfo'", TextView.class);
        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvRealFee = Utils.findRequiredViewAsType(source, R.id.tv_real_fee, "field 'tvRealFee'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
        target.lyRefundAmount = Utils.findRequiredViewAsType(source, R.id.ly_refund_amount, "field 'lyRefundAmount'", LinearLayout.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_no, "field 'tvRefundOrderNo'", TextView.class);
        target.lyRefundInfo = Utils.findRequiredViewAsType(source, R.id.ly_refund_info, "field 'lyRefundInfo'", LinearLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_no, "field 'tvPayOrderNo'", TextView.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvPaySource = Utils.findRequiredViewAsType(source, R.id.tv_pay_source, "field 'tvPaySource'", TextView.class);
        target.lyPayWay = Utils.findRequiredViewAsType(source, R.id.ly_pay_way, "field 'lyPayWay'", LinearLayout.class);
        target.lyPostSale = Utils.findRequiredViewAsType(source, R.id.ly_post_sale, "field 'lyPostSale'", FrameLayout.class);
        // The button is looked up without a type cast because only setOnClickListener is needed.
        // The description marks it as the view that backs onClick.
        view = Utils.findRequiredView(source, R.id.btn_post_sale, "method 'onClick'");
        postSaleButton = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one has
        // been handled, so a double tap does not open the post-sale screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onClick can branch on its id.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // activity.
        this.target = null;

        target.tvTitleBarTitle = null;
        target.lyContent = null;
        target.tvOrderStatus = null;
        target.tvSeller = null;
        target.lyOrderStatus = null;
        target.vColorLine = null;
        target.tvWordRefundInfo = null;
        target.ivGoodsImage = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNum = null;
        target.tvTotalAmount = null;
        target.tvRealFee = null;
        target.tvRefundAmount = null;
        target.tvRefundWay = null;
        target.lyRefundAmount = null;
        target.tvRefundReason = null;
        target.tvRefundTime = null;
        target.tvRefundOrderNo = null;
        target.lyRefundInfo = null;
        target.tvOrderNo = null;
        target.tvOrderCreateTime = null;
        target.tvPayTime = null;
        target.tvPayOrderNo = null;
        target.tvTakeTime = null;
        target.tvPayWay = null;
        target.tvPaySource = null;
        target.lyPayWay = null;
        target.lyPostSale = null;

        // Removing the listener stops the button from calling into the activity after unbinding.
        postSaleButton.setOnClickListener(null);
        postSaleButton = null;
    }
}
