/*
 * Drives the main screen's Find and Mine tabs for logged-in teachers. Feedback is sent through
 * FeedbackActivity and answered on the server, so the app has unread messages. The tests then
 * check the Find tab's red point and server-fed web items, the message list with its paging, and
 * the entry on the Mine tab that opens each screen. Started activities are read one at a time from
 * the application's queue through next(), so the tests drain it before each click whose intent
 * they check. setUp stores the guide version before each test builds an activity.
 */
package com.dralano.ketang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.api.ShareApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.ui.activity.FeedbackActivity;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.NoticesActivity;
import com.dralano.ketang.ui.activity.WebViewActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Find and Mine tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FindMineTabsTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Before
    public void setUp() {
        // Stores the guide's current page version as already seen, before any activity is built in
        // a test.
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
    }

    /**
     * Each call takes the next started activity off the application's queue; null when none is
     * left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void findTabShowsServerItemsAndUnreadMessages() {
        String mobile = "13910000001";
        TestEnv.login(mobile, System.currentTimeMillis());
        // the user sends feedback and the support staff replies: one unread message
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.tv_edit_value)).setText("上课时画笔不显示");
        // Sends the feedback; the server's reply after it is the one unread message.
        feedback.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        TestEnv.server().replyFeedback(mobile, "已修复，请更新");

        // Built after the reply, so the main screen loads the unread state on creation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // The third tab's custom view carries the red point for unread messages.
        View findRedPoint = ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout))
                .getTabAt(2).getCustomView().findViewById(R.id.iv_red_point);
        assertEquals(View.VISIBLE, findRedPoint.getVisibility());

        // The web items come from the server; this account gets two, with the timetable first.
        ViewGroup grid = main.findViewById(R.id.ly_web_item);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
        assertEquals("课程表", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_func_name)).getText().toString());
        // Drains earlier starts, so the next call returns the intent from this click.
        next();
        grid.getChildAt(0).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The item's URL is the server base URL with its path, passed in the page_url extra.
        assertEquals(TestEnv.server().baseUrl() + "/web/timetable", web.getStringExtra("page_url"));

        // reading the messages clears the red point
        main.findViewById(R.id.ly_notices).performClick();
        Intent notices = next();
        assertEquals(NoticesActivity.class.getName(), notices.getComponent().getClassName());
        // The list is built with the intent the click started; after it loads, the red point on
        // the main screen is hidden.
        Activity list = Robolectric.buildActivity(NoticesActivity.class, notices).setup().get();
        TestEnv.settle();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, findRedPoint.getVisibility());
        // Tapping a message opens a screen that shows both the feedback text and the reply.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_content).performClick();
        Activity reply = Ui.start(next());
        assertEquals("上课时画笔不显示", ((TextView) reply.findViewById(R.id.tv_feedback)).getText().toString());
        assertEquals("已修复，请更新", ((TextView) reply.findViewById(R.id.tv_reply)).getText().toString());
    }

    @Test
    public void fixedEntriesAndProfileHeaderOpenTheirScreens() {
        TestEnv.login("13910000002", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // An account with no name set shows a name ending in the mobile's last four digits, and an
        // unknown school.
        assertEquals("教师0002", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("学校：未知", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
        // Drains earlier starts, so each click in the loop reads its own intent.
        next();
        // entries and screens are parallel arrays: the click on entries[i] must start screens[i].
        int[] entries = {R.id.ly_home_notice, R.id.ly_ke_xun, R.id.ly_scan_code, R.id.ly_notices, R.id.ly_stationery,
                R.id.ly_smart_card, R.id.ly_help_feedback, R.id.ly_complaint, R.id.ly_user_info, R.id.ly_micro_course,
                R.id.ly_course_record, R.id.ly_course_record_friend, R.id.ly_my_home_notice, R.id.ly_colleague, R.id.ly_setting};
        String[] screens = {"HomeNoticeListActivity", "LocationActivity", "ScanCodeActivity", "NoticesActivity",
                "OrderListActivity", "WebViewActivity", "HelpActivity", "ComplaintActivity", "PersonalInfoActivity",
                "MyMicroCourseActivity", "CourseRecordActivity", "FriendCourseRecordActivity", "MyHomeNoticeListActivity",
                "FriendListActivity", "SettingActivity"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent started = next();
            // The regex strips everything up to the last dot, so a short name such as
            // .ui.activity.SettingActivity becomes SettingActivity.
            assertEquals(screens[i], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void olderMessagesLoadAtTheTop() throws Exception {
        String mobile = "13910000003";
        TestEnv.login(mobile, System.currentTimeMillis());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.tv_edit_value)).setText("班级列表加载慢");
        feedback.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        // Twenty-five replies, 2 ms apart so that no two are made in the same millisecond.
        for (int i = 1; i <= 25; i++) {
            TestEnv.server().replyFeedback(mobile, "回复" + i);
            Thread.sleep(2);
        }
        Activity list = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // the newest twenty, newest at the bottom; scrolling to the top brings the older five
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolling to the top loads the next page of older replies.
        rv.scrollToPosition(0);
        TestEnv.settle();
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    @Test
    public void aSharedCourseMessageOpensTheCourseMenu() {
        // The colleague's account must exist before a course can be shared to that mobile.
        TestEnv.server().seedUser("13910000005", "abc12345");
        TestEnv.login("13910000004", System.currentTimeMillis());
        CourseApi courses = RetrofitClient.getInstance().createService(CourseApi.class);
        int course = courses.addCourse("认识钟表").blockingFirst().getData().getCourseId();
        // The share is made through the app's API as the first teacher.
        RetrofitClient.getInstance().createService(ShareApi.class).shareCourse(course, "13910000005").blockingFirst();

        // the colleague logs in on this phone
        UserDao.deleteAll();
        UserSession.setCurrentUser(null);
        TestEnv.login("13910000005", System.currentTimeMillis());
        Activity list = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The share message names the shared course.
        assertTrue(Ui.texts(rv).contains("认识钟表"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_content).performClick();
        TestEnv.settle();
        // Tapping the message opens a dialog whose text lists the course menu's actions.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[上课][多班上课][做微课]"));
    }
}
