/*
 * Lets the user request after-sale handling for one order item by tapping one of two preset
 * reasons. The order comes in the launching intent. With refund status 0, the item's name, count,
 * price and photo are shown with the reason choices; otherwise the success tip replaces the
 * choices. A tap sends the order id and the tapped text to the presenter, and its
 * onFeedbackSubmitted callback sets RESULT_OK for the caller and swaps in the success tip.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.OrderBean;
import com.dralano.ketang.presenter.FeedbackContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

public class PostSaleActivity extends BaseActivity<FeedbackContract.FeedbackPresenter> implements FeedbackContract.FeedbackView {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_reason_a)
    TextView tvReasonA;
    @BindView(R.id.tv_reason_b)
    TextView tvReasonB;

    /**
     * Exactly one of these two is visible at a time: the reason choices or the success tip.
     */
    @BindView(R.id.ly_submit_reason)
    LinearLayout lySubmitReason;
    @BindView(R.id.tv_tip_submit_success)
    TextView tvTipSubmitSuccess;

    private OrderBean orderBean;

    /**
     * Started for a result; the caller gets RESULT_OK only after a submission succeeds on this
     * screen.
     */
    public static void start(Activity activity, int requestCode, OrderBean orderBean) {
        Intent intent = new Intent(activity, PostSaleActivity.class);
        intent.putExtra("orderBean", orderBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onFeedbackSubmitted() {
        // The result is set here so it reaches the caller whenever the screen later closes,
        // without closing it now.
        setResult(Activity.RESULT_OK);
        lySubmitReason.setVisibility(View.GONE);
        tvTipSubmitSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new FeedbackContract.FeedbackPresenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.post_sale);
    }

    @Override
    protected void initViews() {
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean == null) {
            ToastUtil.showAppShortToast("未知订单信息");
            finish();
            return;
        }
        // Any non-zero status shows only the tip and leaves the goods views unfilled.
        if (orderBean.getRefundStatus() == 0) {
            tvGoodsName.setText(orderBean.getProcName());
            // For example, a num of 2 shows x2.
            tvGoodsNum.setText(String.format("x%s", orderBean.getNum()));
            tvGoodsPrice.setText(orderBean.getUnitPrice());
            Glide.with(this).load(orderBean.getProcPhoto()).placeholder(R.mipmap.ic_place_holder_goods)
                    .into(ivGoodsImage);
        } else {
            lySubmitReason.setVisibility(View.GONE);
            tvTipSubmitSuccess.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick({R.id.tv_reason_a, R.id.tv_reason_b})
    public void onClick(View view) {
        super.onClick(view);
        // The view passed in is the tapped reason view, so its text is the reason that gets
        // submitted.
        TextView textView = (TextView) view;
        if (textView != null) {
            presenter.submitFeedback(orderBean.getId(), textView.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_sale);
    }

}
