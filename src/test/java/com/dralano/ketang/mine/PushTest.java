/*
 * Feeds JSON push payloads straight into PushReceiverService and checks where the app sends the
 * user, both with the main screen open and when the push arrives before it. push() wraps the JSON
 * as a UTF-8 GTTransmitMessage. startedUpTo() then drains every started intent, requires
 * NoticesActivity among them, and returns the one for the expected screen. A payload carries an
 * action number and a data object that holds either a bizId or a bizUrl.
 */
package com.dralano.ketang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.push.PushReceiverService;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.ui.activity.CourseRecordDetailActivity;
import com.dralano.ketang.ui.activity.FeedbackActivity;
import com.dralano.ketang.ui.activity.FeedbackReplyActivity;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.WebViewActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.widget.NoScrollViewPager;
import com.igexin.sdk.message.GTTransmitMessage;

import edu.dralano.ketang.R;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message opens the Find tab, the messages and then the screen its action names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Before
    public void setUp() {
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
    }

    /** What the push service hands the app's receiver. */
    static void push(String json) {
        // A new service instance is built and created for each push, and onReceiveMessageData is
        // called on it directly with the application as context.
        PushReceiverService receiver = Robolectric.buildService(PushReceiverService.class).create().get();
        receiver.onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The screens started since: the messages under the one of this type. */
    static Intent startedUpTo(Class<?> last) {
        StringBuilder names = new StringBuilder();
        Intent target = null;
        // Loops until Ui.next() returns null, so every pending result is taken here and not just
        // the first one.
        for (Intent next; (next = Ui.next()) != null; ) {
            // The greedy pattern strips everything up to the last dot, so a component ending in
            // .ui.activity.NoticesActivity is listed as NoticesActivity in the failure message.
            names.append(next.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
            // If several intents match, the last one wins, because target is overwritten on every
            // match and kept otherwise.
            target = last.getName().equals(next.getComponent().getClassName()) ? next : target;
        }
        // Fails, with the started names as the message, when NoticesActivity is absent or no
        // intent for the requested class was found.
        assertTrue(names.toString(), names.toString().contains("NoticesActivity") && target != null);
        return target;
    }

    @Test
    public void feedbackReplyPushOpensTheReply() {
        String mobile = "13990000001";
        TestEnv.login(mobile, System.currentTimeMillis());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.tv_edit_value)).setText("录课没有声音");
        feedback.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        // The message id returned for the reply becomes the bizId of the push below.
        int message = TestEnv.server().replyFeedback(mobile, "请在设置中打开麦克风权限");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // Drops the first result after the main screen opens, as HelpPagesTest.main does, before
        // the push starts its own screens.
        Ui.next();
        push("{\"action\":5,\"data\":{\"bizId\":" + message + "}}");
        TestEnv.settle();
        // After the push, the main pager must sit on page index 2.
        assertEquals(2, ((NoScrollViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        Intent reply = startedUpTo(FeedbackReplyActivity.class);
        Activity shown = Ui.start(reply);
        TestEnv.settle();
        assertEquals("录课没有声音", ((TextView) shown.findViewById(R.id.tv_feedback)).getText().toString());
        assertEquals("请在设置中打开麦克风权限", ((TextView) shown.findViewById(R.id.tv_reply)).getText().toString());
    }

    @Test
    public void aPushBeforeTheMainScreenIsRoutedWhenItOpens() {
        TestEnv.login("13990000002", System.currentTimeMillis());
        // Pushed while no main screen exists; the bizId 42 must still reach the record screen as
        // its recordId extra once MainActivity opens.
        push("{\"action\":3,\"data\":{\"bizId\":42}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.settle();
        Intent record = startedUpTo(CourseRecordDetailActivity.class);
        assertEquals(42, record.getIntExtra("recordId", -1));

        // delivered once: the next web-page push is the only one routed
        push("{\"action\":1,\"data\":{\"bizUrl\":\"" + TestEnv.server().baseUrl() + "/web/notice\"}}");
        TestEnv.settle();
        Intent web = startedUpTo(WebViewActivity.class);
        assertEquals(TestEnv.server().baseUrl() + "/web/notice", web.getStringExtra("page_url"));
    }
}
