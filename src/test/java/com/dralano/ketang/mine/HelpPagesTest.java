/*
 * Drives the help, feedback, complaint, location, agreement and long-text screens under
 * Robolectric by clicking their real views, then starting each next screen from the Intent that
 * Ui.next() returns. Every test logs in through TestEnv first, and three of the four reach their
 * entry through main(). Web pages are checked through the URL the shadowed WebView loaded last.
 * Sends are checked by the toast text and by the screen finishing.
 */
package com.dralano.ketang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.ui.activity.AboutActivity;
import com.dralano.ketang.ui.activity.FeedbackActivity;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.HelpActivity;
import com.dralano.ketang.ui.activity.LocationActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.TextDetailActivity;
import com.dralano.ketang.ui.activity.WebViewActivity;
import com.dralano.ketang.util.ClassPrefsHolder;

import edu.dralano.ketang.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Help, feedback and complaint, the location page, web pages and long texts. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Before
    public void setUp() {
        // Runs before each test, so the stored guide version already equals
        // GuideActivity.PAGE_VERSION when any screen is built.
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
    }

    /**
     * Builds the main screen through its whole lifecycle, settles, then takes one Ui.next() result
     * and drops it, so the Ui.next() after the test's own click returns the intent that click
     * produced.
     */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        Ui.next();
        return main;
    }

    /**
     * The cast throws ClassCastException if R.id.web_view on the given screen is not a WebView.
     */
    static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void helpPageIsSharedAndLeadsToFeedback() {
        String mobile = "13970000001";
        TestEnv.login(mobile, System.currentTimeMillis());
        main().findViewById(R.id.ly_help_feedback).performClick();
        Activity help = Ui.start(Ui.next());
        assertEquals(UrlConstants.HELP_URL, loaded(help));
        // The help address must lie under the test server's base URL, so the page comes from
        // TestEnv's server and not from another host.
        assertTrue(UrlConstants.HELP_URL.startsWith(TestEnv.server().baseUrl()));

        help.findViewById(R.id.iv_title_bar_right).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The title-bar action opens a list dialog whose first item is checked by its text; the
        // dialog is dismissed before the help screen is clicked again.
        assertEquals("微信", shadowOf(board).getItems()[0].toString());
        board.dismiss();

        help.findViewById(R.id.btn_to_feedback).performClick();
        Intent intent = Ui.next();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = Ui.start(intent);
        TextView submit = feedback.findViewById(R.id.tv_title_bar_right);
        assertEquals("提交", submit.getText().toString());
        // Submit starts disabled and becomes enabled as soon as the text field holds text, with no
        // other event needed.
        assertFalse(submit.isEnabled());
        ((TextView) feedback.findViewById(R.id.tv_edit_value)).setText("希望能导出课堂实录");
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestEnv.settle();
        // The toast and the finishing state are only checked after settle, once the send has gone
        // through.
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // the staff sees it: their reply quotes it
        TestEnv.server().replyFeedback(mobile, "已记录");
    }

    @Test
    public void complaintIsSent() {
        String mobile = "13970000002";
        TestEnv.login(mobile, System.currentTimeMillis());
        main().findViewById(R.id.ly_complaint).performClick();
        Activity complaint = Ui.start(Ui.next());
        ((TextView) complaint.findViewById(R.id.tv_edit_value)).setText("班牌经常离线");
        complaint.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        assertEquals("投诉成功，请稍等工作人员将在3个工作日内在系统消息内回复您！", ShadowToast.getTextOfLatestToast());
        assertTrue(complaint.isFinishing());
        // A complaint is answered through the same replyFeedback call on the same mobile as
        // feedback.
        TestEnv.server().replyFeedback(mobile, "已处理");
    }

    @Test
    public void locationPageLoadsTheServersAddress() {
        TestEnv.login("13970000003", System.currentTimeMillis());
        main().findViewById(R.id.ly_ke_xun).performClick();
        Intent intent = Ui.next();
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        Activity location = Ui.start(intent);
        TestEnv.settle();
        // Unlike the help page, the location URL is compared only after settle, and it is built
        // from the server's base URL plus a fixed path.
        assertEquals(TestEnv.server().baseUrl() + "/web/location", loaded(location));
        assertEquals(View.VISIBLE, location.findViewById(R.id.ly_web).getVisibility());
    }

    @Test
    public void agreementsOpenAsWebPagesAndLongTextsCloseOnATap() {
        TestEnv.login("13970000004", System.currentTimeMillis());
        // AboutActivity is built directly instead of through main(), so no earlier intent has to
        // be dropped.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ly_user_protocol).performClick();
        Activity agreement = Ui.start(Ui.next());
        assertEquals(WebViewActivity.class, agreement.getClass());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertEquals(UrlConstants.AGREEMENT_URL, loaded(agreement));

        TextDetailActivity.start(about, "章节内容", "第一单元 分数的意义");
        Activity text = Ui.start(Ui.next());
        // The third argument given to TextDetailActivity.start must appear unchanged in
        // tv_content.
        assertEquals("第一单元 分数的意义", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());
        ((ViewGroup) text.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The first child of android.R.id.content is the screen's own layout root, and a click on
        // it must close the screen.
        assertTrue(text.isFinishing());
    }
}
