/*
 * Shows the detail screen for one order. start puts an order id in the intent, initListeners reads
 * it back and asks the CourseInfoPresenter to load it, and showCourseInfo fills the views from the
 * OrderBean it receives. The content layout is hidden in initViews and is shown again only at the
 * end of showCourseInfo with a non-null bean, so an empty result leaves a blank body under the
 * title. The loaded bean is kept in order: the post-sale button passes it to PostSaleActivity
 * under request code 1000, and onActivityResult marks its refund status when that screen reports
 * success.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.OrderBean;
import com.dralano.ketang.presenter.CourseInfoContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.DashLineView;

import edu.dralano.ketang.R;

public class OrderDetailActivity extends BaseActivity<CourseInfoContract.CourseInfoPresenter>
        implements CourseInfoContract.CourseInfoView {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_seller)
    TextView tvSeller;
    @BindView(R.id.ly_order_status)
    LinearLayout lyOrderStatus;
    @BindView(R.id.v_color_line)
    DashLineView vColorLine;
    @BindView(R.id.tv_word_refund_info)
    TextView tvWordRefundInfo;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_real_fee)
    TextView tvRealFee;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_order_no)
    TextView tvPayOrderNo;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_source)
    TextView tvPaySource;
    @BindView(R.id.ly_pay_way)
    LinearLayout lyPayWay;

    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.ly_refund_amount)
    LinearLayout lyRefundAmount;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_order_no)
    TextView tvRefundOrderNo;
    @BindView(R.id.ly_refund_info)
    LinearLayout lyRefundInfo;

    @BindView(R.id.ly_post_sale)
    FrameLayout lyPostSale;

    /**
     * Last non-null bean passed to showCourseInfo. It is null until then, and both the post-sale
     * click and onActivityResult read it.
     */
    private OrderBean order;

    /**
     * The id goes under the "orderId" extra, the same key initListeners reads, so the two strings
     * must match.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // The presenter is built with this activity as its view.
        presenter = new CourseInfoContract.CourseInfoPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // -1 is the fallback when the extra is absent, and it is still passed to loadCourseInfo
        // unchanged.
        final int orderId = getIntent().getIntExtra("orderId", -1);
        presenter.loadCourseInfo(orderId);

    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.order_detail);
    }

    @Override
    protected void initViews() {
        // The content stays hidden so that unfilled labels never appear while the order loads.
        lyContent.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onClick uses for PostSaleActivity. On success only the held
        // bean's refund status becomes 1; no view is updated here.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            order.setRefundStatus(1);
        }
    }

    @Override
    @OnClick({R.id.btn_post_sale})
    public void onClick(View v) {
        super.onClick(v);
        // Opens the post-sale screen for a result with the held order, and the reply comes back to
        // onActivityResult under the same code 1000.
        if (v.getId() == R.id.btn_post_sale) {
            PostSaleActivity.start(this, 1000, order);
        }
    }

    @Override
    public void showCourseInfo(OrderBean info) {
        // A null bean returns before anything is set, so the content stays hidden and order keeps
        // its previous value.
        if (info == null) {
            return;
        }
        this.order = info;
        int status = info.getStatus();
        tvSeller.setText(getString(R.string.dyna_wjg_address, info.getDevSchoolName()));
        tvGoodsName.setText(info.getProcName());
        tvGoodsPrice.setText(info.getUnitPrice());
        // The count gets an x prefix, so a num of 3 shows as "x3".
        tvGoodsNum.setText(String.format("x%s", info.getNum()));
        Glide.with(this).load(info.getProcPhoto()).placeholder(R.mipmap.ic_place_holder_goods).into(ivGoodsImage);
        tvTotalAmount.setText(info.getTotalPrice());
        // The paid amount shows the same total price as tvTotalAmount.
        tvRealFee.setText(info.getTotalPrice());
        tvOrderNo.setText(getString(R.string.dyna_order_no, info.getOrderNo()));
        tvOrderCreateTime.setText(getString(R.string.dyna_create_time, info.getCreateDate()));
        tvPayTime.setText(getString(R.string.dyna_pay_time, info.getPayDate()));
        tvPayOrderNo.setText(getString(R.string.dyna_pay_no, info.getPayOrderNo()));
        // Only status 1 takes the taken branch; any other value, for example 0 or -1, takes the
        // refund branch. Both branches set the visibility of the same seven views and the color of
        // the same two texts, so a repeat call with a different status leaves nothing from the
        // earlier state showing.
        if (status == 1) {
            tvOrderStatus.setText(R.string.stationery_take_success);
            lyOrderStatus.setBackgroundResource(R.drawable.bg_order_success);
            vColorLine.setVisibility(View.VISIBLE);
            tvWordRefundInfo.setVisibility(View.GONE);
            tvGoodsPrice.setTextColor(ContextCompat.getColor(this, R.color.price_red));
            tvRealFee.setTextColor(ContextCompat.getColor(this, R.color.price_red));

            tvTakeTime.setText(getString(R.string.dyna_take_time, info.getOutTime()));
            // The take-time row is hidden when outTime is null or empty, because TextUtils.isEmpty
            // treats both as empty.
            tvTakeTime.setVisibility(TextUtils.isEmpty(info.getOutTime()) ? View.GONE : View.VISIBLE);
            tvPayWay.setText(getString(R.string.dyna_pay_way, info.getPayType()));
            tvPaySource.setText(getString(R.string.dyna_amount_source, info.getPayChannel()));
            lyPayWay.setVisibility(View.VISIBLE);
            lyRefundInfo.setVisibility(View.GONE);
            lyRefundAmount.setVisibility(View.GONE);
            // The post-sale area is hidden only when refundStatus is -1. A refundStatus of 0 or 1,
            // for example, shows it.
            lyPostSale.setVisibility(info.getRefundStatus() == -1 ? View.GONE : View.VISIBLE);
        } else {
            tvOrderStatus.setText(R.string.refund_success);
            lyOrderStatus.setBackgroundResource(R.drawable.bg_order_refund);
            vColorLine.setVisibility(View.GONE);
            tvWordRefundInfo.setVisibility(View.VISIBLE);
            tvGoodsPrice.setTextColor(ContextCompat.getColor(this, R.color.CG));
            tvRealFee.setTextColor(ContextCompat.getColor(this, R.color.CG));
            tvTakeTime.setVisibility(View.GONE);

            tvRefundAmount.setText(info.getRefundPrice());
            tvRefundWay.setText(info.getAccountSchoolName());
            lyRefundAmount.setVisibility(View.VISIBLE);
            tvRefundReason.setText(getString(R.string.dyna_refund_reason, info.getRefundReason()));
            tvRefundTime.setText(getString(R.string.dyna_refund_time, info.getRefundTime()));
            tvRefundOrderNo.setText(getString(R.string.dyna_refund_no, info.getRefundOrderNo()));
            lyRefundInfo.setVisibility(View.VISIBLE);
            lyPayWay.setVisibility(View.GONE);
            // A refunded order never offers post-sale.
            lyPostSale.setVisibility(View.GONE);
        }
        // The content is revealed only after every field above has been set.
        lyContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups search the window's decor view, so this layout must be set before the
        // fields can be bound.
        setContentView(R.layout.activity_order_detail);
    }
}
