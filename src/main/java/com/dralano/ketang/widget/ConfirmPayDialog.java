/*
 * Presents an order for payment in a bottom dialog with two stacked panels. The confirm panel
 * shows the amount, goods name, order number, quantity and chosen account, and the pay-way panel
 * lists the accounts. showOrder is the entry point: it shows the dialog, which runs onCreate for
 * view binding and adapter setup, then fills the views and picks the order's default account.
 * Picking a row stores that account and slides back to the confirm panel. The pay button checks
 * the balance and calls OrderApi, and on success opens PaySuccessActivity and finishes the host
 * activity.
 */
package com.dralano.ketang.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.PayWayAdapter;
import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.bean.OrderInfo;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.OrderApi;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.activity.PaySuccessActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

/**
 * 确认支付弹窗
 */

public class ConfirmPayDialog extends Dialog {
    @BindView(R.id.ly_content_confirm)
    LinearLayout lyContentConfirm;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.ly_content_way)
    LinearLayout lyContentWay;
    @BindView(R.id.rv_pay_ways)
    RecyclerView rvPayWays;

    /**
     * Both are set by showOrder and read by pay(); selectedAccount changes each time a row in the
     * pay-way list is picked.
     */
    private ClassOrderBean.OrderInfo3 orderInfo;
    private ClassOrderBean.OrderInfo3.AccountInfo selectedAccount;
    private PayWayAdapter payWayAdapter;
    private OrderApi payApi;
    /**
     * Also hosts the loading spinner and is finished after a successful payment.
     */
    private BaseActivity activity;

    public ConfirmPayDialog(BaseActivity activity) {
        super(activity, R.style.CustomDialogTheme);
        this.activity = activity;
    }

    /**
     * 支付
     */
    @SuppressLint("CheckResult")
    private void pay() {
        // The fee is checked locally against the chosen account's balance before any request is
        // made. With fee "120" and balance "100" the toast shows and nothing is sent, while equal
        // amounts pass.
        if (CommonUtil.parseDouble(orderInfo.getPayFee()) >
                CommonUtil.parseDouble(selectedAccount.getBalance())) {
            ToastUtil.showErrorToastRes(getContext(), R.string.toast_balance_not_enough);
            return;
        }
        // The account id and order number select what is paid. The host activity's spinner is
        // shown on subscribe and hidden in doFinally, so it closes on success and on error alike,
        // and failures go to DefaultErrorConsumer.
        payApi.getPaymentQrCode(selectedAccount.getId(), orderInfo.getOrderNo())
                .compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ApiResultConsumer<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo data) {
                        // The order id returned by the server is copied into the local order, so
                        // PaySuccessActivity receives it along with the rest of the order.
                        orderInfo.setOrderId(data.getOrderId());
                        PaySuccessActivity.start(activity, orderInfo);
                        dismiss();
                        activity.finish();
                    }
                }, new DefaultErrorConsumer());
    }

    private void switchToConfirm() {
        // Acts only while the pay-way panel is visible, so calls from the back button, the back
        // icon or a row click do nothing when the confirm panel is already showing.
        if (lyContentWay.isShown()) {
            lyContentWay.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.from_rignt_out));
            lyContentWay.setVisibility(View.GONE);
            lyContentConfirm.setVisibility(View.VISIBLE);
        }
    }

    private void initPayWays() {
        rvPayWays.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPayWays.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(getContext(), R.color.divider_line)).setDividerSize(1).build());
        payWayAdapter = new PayWayAdapter();
        rvPayWays.setAdapter(payWayAdapter);
        // A row click both chooses the account and closes the list.
        payWayAdapter.setOnItemClickListener(this::onPayWaySelected);
    }

    /**
     * 显示加载转圈
     */
    private void showLoading(Disposable disposable) throws Exception {
        activity.showLoading();
    }

    /**
     * 隐藏加载转圈
     */
    private void hideLoading() throws Exception {
        activity.hideLoading();
    }

    /**
     * 选择某种支付方式
     */
    private void onPayWaySelected(BaseQuickAdapter adapter, View view, int position) {
        switchToConfirm();
        // The panel switch runs first, then the row's account becomes the one used for payment.
        selectAccount(payWayAdapter.getItem(position));
    }

    private void selectAccount(ClassOrderBean.OrderInfo3.AccountInfo accountBean) {
        selectedAccount = accountBean;
        tvPayWay.setText(getContext().getString(
                R.string.dyna_school_quota, selectedAccount.getSchoolName()));
        // Guards against a call made before initPayWays has created the adapter.
        if (payWayAdapter != null) {
            payWayAdapter.setSelectedId(accountBean.getId());
        }
    }

    private void showPayWays() {
        // A second tap while the list is up is ignored, so the slide-in animation is not
        // restarted.
        if (lyContentWay.isShown()) {
            return;
        }
        final Animation translateIn = AnimationUtils.loadAnimation(getContext(), R.anim.from_rignt_in);
        translateIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The confirm panel is hidden only after the list has slid over it, so it stays
                // visible under the moving panel; INVISIBLE keeps its space in the layout.
                lyContentConfirm.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lyContentWay.setAnimation(translateIn);
        lyContentWay.setVisibility(View.VISIBLE);
    }

    public void showOrder(ClassOrderBean.OrderInfo3 orderInfo) {
        if (orderInfo == null) {
            return;
        }
        // Shown before the fields are filled because Dialog.show runs onCreate on the first call,
        // and onCreate binds the views and creates payWayAdapter and payApi. A null order leaves
        // the dialog closed.
        super.show();
        this.orderInfo = orderInfo;
        selectedAccount = orderInfo.getAccount();
        tvTotalAmount.setText(orderInfo.getPayFee());
        tvGoodsName.setText(orderInfo.getProcName());
        tvOrderNo.setText(orderInfo.getOrderNo());
        tvBuyNum.setText(String.valueOf(orderInfo.getNum()));
        // The account list feeds the pay-way panel, and selectAccount marks the order's default
        // account both in the label and in the list.
        payWayAdapter.setNewData(orderInfo.getAccountList());
        selectAccount(orderInfo.getAccount());
        // Each call resets the dialog to the confirm panel, even if the list was open when the
        // dialog was last closed.
        lyContentWay.setVisibility(View.GONE);
        lyContentConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the pay-way list, and only closes the dialog when the confirm panel is
        // showing.
        if (lyContentWay.isShown()) {
            switchToConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.btn_confirm_pay, R.id.ly_select_pay_way})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                switchToConfirm();
                break;
            case R.id.iv_close:
                // Closes through cancel(), so any cancel listener set on the dialog is notified.
                cancel();
                break;
            case R.id.btn_confirm_pay:
                pay();
                break;
            case R.id.ly_select_pay_way:
                showPayWays();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pay);
        ButterKnife.bind(this);
        // Outside touches are ignored, so the dialog can only be left through the close icon,
        // back, or a successful payment.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Width is set to the display's pixel width, so the bottom-anchored dialog spans the
        // screen whatever the theme's default width is.
        params.width = dm.widthPixels;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.Anim_BottomAppear);
        // Created once per dialog and reused by every pay() call.
        payApi = RetrofitClient.getInstance().createService(OrderApi.class);
        initPayWays();
    }
}
