/*
 * Drives a stationery order through the app's screens against the test server. The first test logs
 * a parent in and gives the parent a school class, then scans the order's code and confirms the
 * pay dialog. It opens the success screen and the order detail, asks a refund, and finds the order
 * under the refund tab of the order list. The second test checks that an order above the balance
 * is refused with a toast, leaving the scanner and its dialog open. Robolectric records started
 * activities rather than starting them, so each next screen is opened by hand from the intent its
 * caller recorded.
 */
package com.dralano.ketang.order;

import static com.dralano.ketang.notice.Ui.open;
import static com.dralano.ketang.notice.Ui.pass;
import static com.dralano.ketang.notice.Ui.row;
import static com.dralano.ketang.notice.Ui.scan;
import static com.dralano.ketang.notice.Ui.text;
import static com.dralano.ketang.notice.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.ui.activity.OrderDetailActivity;
import com.dralano.ketang.ui.activity.OrderListActivity;
import com.dralano.ketang.ui.activity.PaySuccessActivity;
import com.dralano.ketang.ui.activity.PostSaleActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A stationery order paid by scanning its code, then listed, looked at and refunded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderPayTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void payScannedOrderThenSeeItAndAskRefund() throws Exception {
        String mobile = "13900150011";
        TestEnv.login(mobile, System.currentTimeMillis());
        // The school name given here comes back as the pay way ("六中额度") and as the pay source on
        // the order detail.
        TestEnv.server().addSchoolClass(mobile, "六中", "初一(6)班", "钱一");

        // Ui.scan feeds the order's QR picture to the scanner as a gallery pick, and the scanner
        // answers with the pay dialog, read as the latest dialog. The total of 7.00 is the
        // quantity 2 times the unit price 3.50.
        ScanCodeActivity scan = scan(TestEnv.server().newOrder("中性笔", 2, "3.50"));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("中性笔", text(pay, R.id.tv_goods_name));
        assertEquals("7.00", text(pay, R.id.tv_total_amount));
        assertEquals("六中额度", text(pay, R.id.tv_pay_way));
        // Settling lets the pay call and its callback finish before the scanner is checked to be
        // finishing and the success screen's intent is taken from it.
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        TestEnv.settle();
        assertTrue(scan.isFinishing());
        Intent paid = shadowOf(scan).getNextStartedActivity();
        PaySuccessActivity success = open(PaySuccessActivity.class, paid);
        assertEquals("中性笔", text(success, R.id.tv_goods_name));

        // the payment side reports it paid, and the machine hands the pens out
        TestEnv.server().markPaid(((ClassOrderBean.OrderInfo3) paid.getSerializableExtra("info")).getOrderId());
        success.findViewById(R.id.btn_see_order).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(success).getNextStartedActivity());
        assertEquals("文具领取成功", text(detail, R.id.tv_order_status));
        assertEquals("支付来源：六中", text(detail, R.id.tv_pay_source));

        detail.findViewById(R.id.btn_post_sale).performClick();
        // Post-sale is started for a result, so its intent is read from the request, and after
        // submitting the screen must have set RESULT_OK.
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        PostSaleActivity postSale = open(PostSaleActivity.class, ask.intent);
        // Choosing the first reason is enough to submit, with no further click; settling lets the
        // request return before the success tip is checked.
        postSale.findViewById(R.id.tv_reason_a).performClick();
        TestEnv.settle();
        assertEquals(View.VISIBLE, postSale.findViewById(R.id.tv_tip_submit_success).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(postSale).getResultCode());

        OrderListActivity orders = open(OrderListActivity.class);
        // The tab layout's first child holds the tab views, so child 2 is the third tab; its title
        // is checked before it is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("退款订单", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        // Idling the main looper lets the pager switch pages and lets the refund fragment load its
        // list.
        pass(300);
        ViewPager pager = orders.findViewById(R.id.vp_order_list);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // Ui.row lays the page's list out at phone size, so row 0 has a bound view holder.
        View refunded = row(page.findViewById(R.id.rv_list), 0);
        assertEquals("中性笔", text(refunded, R.id.tv_goods_name));
        assertEquals("已退款", text(refunded, R.id.tv_order_status));
        refunded.performClick();
        OrderDetailActivity refundDetail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("退款成功", text(refundDetail, R.id.tv_order_status));
        // The refunded amount equals the 7.00 that was paid.
        assertEquals("7.00", text(refundDetail, R.id.tv_refund_amount));
    }

    @Test
    public void orderBeyondTheBalanceIsNotPaid() throws Exception {
        String mobile = "13900150012";
        TestEnv.login(mobile, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(mobile, "七中", "初二(7)班", "孙二");

        // One bag at 150.00 is beyond the class's balance, so the confirm click must fail. The
        // scanner stays open, and the same dialog is still showing afterwards.
        ScanCodeActivity scan = scan(TestEnv.server().newOrder("书包", 1, "150.00"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay).performClick();
        TestEnv.settle();
        assertEquals("余额不足", toast());
        assertFalse(scan.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
