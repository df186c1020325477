/*
 * Confirmation screen shown after a purchase. start puts a ClassOrderBean.OrderInfo3 into the
 * intent, and initListeners reads it back and fills four labels. Every bound click closes the
 * screen, after first opening the order detail or the scanner when that button was pressed.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    /**
     * Kept so that the see-order button can open the detail screen by this order's id.
     */
    private ClassOrderBean.OrderInfo3 orderInfo;

    public static void start(Context context, ClassOrderBean.OrderInfo3 wjgOrderInfo) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        // The bean travels as a Serializable extra under "info", the key initListeners reads back.
        intent.putExtra("info", wjgOrderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ClassOrderBean.OrderInfo3 orderInfo = (ClassOrderBean.OrderInfo3) getIntent().getSerializableExtra("info");
        // Without the extra the screen closes at once and nothing is shown.
        if (orderInfo == null) {
            finish();
            return;
        }
        this.orderInfo = orderInfo;
        tvGoodsName.setText(orderInfo.getProcName());
        tvOrderNo.setText(orderInfo.getOrderNo());
        // The count is turned into a string first, because setText with an int would look it up as
        // a resource id. A num of 2, for example, shows as "2".
        tvBuyNum.setText(String.valueOf(orderInfo.getNum()));
        tvPayWay.setText(getString(R.string.dyna_school_quota, orderInfo.getAccount().getSchoolName()));
    }

    @Override
    protected void initViews() {}

    @OnClick({R.id.tv_complete, R.id.btn_see_order, R.id.btn_scan_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_see_order:
                OrderDetailActivity.start(this, orderInfo.getOrderId());
                break;
            case R.id.btn_scan_code:
                startActivity(new Intent(this, ScanCodeActivity.class));
                break;
        }
        // finish runs for all three buttons, after any new activity has started. The complete
        // label only closes this screen; the other two replace it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
    }
}
