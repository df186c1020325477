/*
 * Binds PaySuccessActivity's four labels by id and sends clicks on the complete label, the
 * see-order button and the scan button to a single onClick, which branches on the view id. Each
 * clickable view is stored in its own field so that unbind can remove its listener. unbind throws
 * if it is called a second time. The fields cleared in unbind must match the fields assigned in
 * the constructor.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View completeView;
    private View seeOrderButton;
    private View scanCodeButton;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        completeView = view;
        // Every click listener is debounced, so a fast double tap cannot start two activities or
        // call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_see_order, "method 'onClick'");
        seeOrderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_code, "method 'onClick'");
        scanCodeButton = view;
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
        PaySuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a later unbind hits the check above.
        this.target = null;

        target.tvGoodsName = null;
        target.tvOrderNo = null;
        target.tvBuyNum = null;
        target.tvPayWay = null;

        // Each listener is removed and then its view reference is dropped, so none of the three
        // views keeps calling into the activity.
        completeView.setOnClickListener(null);
        completeView = null;
        seeOrderButton.setOnClickListener(null);
        seeOrderButton = null;
        scanCodeButton.setOnClickListener(null);
        scanCodeButton = null;
    }
}
