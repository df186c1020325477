/*
 * Binds refund-order rows: payment way, status text, goods name, unit price, quantity and totals,
 * plus the goods photo loaded with Glide.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.RefundOrderBean;

import edu.dralano.ketang.R;

public class OrderListAdapter extends BaseQuickAdapter<RefundOrderBean, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_list_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderBean item) {
        helper.setText(R.id.tv_pay_way, item.getPaymentModel());
        // Status 1 shows take_success, and any other value shows refunded.
        helper.setText(R.id.tv_order_status, mContext.getString(item.getStatus() == 1 ? R.string.take_success : R.string.refunded));
        helper.setText(R.id.tv_goods_name, item.getProcName());
        helper.setText(R.id.tv_goods_price, item.getUnitPrice());
        helper.setText(R.id.tv_goods_num, "x" + item.getNum()); // 数量
        // Quantity and total price are passed as format arguments to string resources.
        helper.setText(R.id.tv_goods_total_num, mContext.getString(R.string.dyna_goods_total_num, item.getNum()));
        helper.setText(R.id.tv_total_amount, mContext.getString(R.string.dyna_total_price, item.getTotalPrice()));
        Glide.with(mContext)
                .load(item.getProcPhoto())
                .placeholder(R.mipmap.ic_place_holder_goods)
                .into((ImageView) helper.getView(R.id.iv_goods_image));
    }
}
