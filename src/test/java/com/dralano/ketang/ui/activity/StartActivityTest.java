/*
 * Checks where the app goes on launch, what the main screen shows, how the user leaves and when
 * the app logs out. launch() builds StartActivity, confirms it shows the version and finishes,
 * then builds whichever activity its intent names, so each test asserts on the real next screen.
 * Tests set up state before launching, since StartActivity routes by it: a login through
 * TestEnv.login, the guide version in ClassPrefsHolder, data on the server. find() searches only
 * shown views, which tells which pager page is on screen. Tests that act through the server first
 * wait for WebSocketClient2 to connect.
 */
package com.dralano.ketang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralano.ketang.AppConfig;
import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UserSession;
import com.google.android.material.tabs.TabLayout;

import edu.dralano.ketang.R;

import java.security.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: the launcher routes a first run to the guide and a saved login to the main
 * screen, whose four tabs show what the stand-in holds; two backs leave the app; a login on
 * another device sends this one back to login.
 * (An expired login going to login: util.UserSessionTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Launches the app as the launcher does and returns the screen the start screen hands on to. */
    private static Activity launch() {
        // StartActivity hands on during setup itself: by the time setup() returns it has shown the
        // version and called finish.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("版本 " + AppConfig.VERSION_NAME, ((TextView) start.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(start.isFinishing());
        // Whatever class the start screen routed to is resolved by name and built, so one helper
        // serves the guide, login and main routes.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion, not as an error.
            throw new AssertionError(e);
        }
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Settles so the routed screen's first loads finish before callers inspect it.
        TestEnv.settle();
        return screen;
    }

    /** The shown view with this text under view, or null. */
    private static View find(View view, String text) {
        // isShown() is false when this view or any ancestor isn't visible, or it isn't attached,
        // so hidden buttons and pages not in view are skipped.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition makes a leaf view skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void guideSeen() {
        // Storing the current guide version marks the guide as seen, so launch() goes past it.
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageLeadsToLogin() {
        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pages = guide.findViewById(R.id.vp_Guide);
        ViewGroup dots = guide.findViewById(R.id.vp_Indicator);
        // Three pages with one dot each, and the start button isn't shown while the first page is
        // up.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertNull(find(pages, "立即体验"));

        // Index 2 is the last page, where the button is shown; tapping it finishes the guide and
        // starts login.
        pages.setCurrentItem(2);
        TestEnv.settle();
        find(pages, "立即体验").performClick();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the guide shows once
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void savedLoginStartsOnMainWithItsFourTabs() {
        String mobile = "13900000301";
        // The current time makes the saved login valid (UserSessionTest passes 0 for the expired
        // case); the class and course added on the server are what the tabs should list.
        TestEnv.login(mobile, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(mobile, "实验中学", "初二(3)班", "王小明");
        RetrofitClient.getInstance().createService(CourseApi.class).addCourse("光的折射").blockingFirst();
        guideSeen();

        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, tabs.getTabCount());
        // Entry i is text expected on the page of tab i; the last ends in the number's final four
        // digits.
        String[] shown = {"光的折射", "初二(3)班", "课程表", "教师0301"};
        for (int i = 0; i < 4; i++) {
            // Selecting a tab must move the pager to the same index and show that tab's text.
            tabs.getTabAt(i).select();
            TestEnv.settle();
            assertEquals(i, pager.getCurrentItem());
            assertNotNull(shown[i], find(pager, shown[i]));
        }
    }

    @Test
    public void twoBacksLeaveTheApp() {
        TestEnv.login("13900000302", System.currentTimeMillis());
        guideSeen();
        Activity main = launch();
        // Waiting for the socket to connect makes the later check meaningful: leaving must
        // disconnect it.
        TestEnv.waitUntil(() -> WebSocketClient2.getInstance().isConnected());

        // The first back only warns with a toast; the activity isn't finishing.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The installed manager turns System.exit into ExitCalled so the JVM keeps running; the
        // empty checkPermission lets every other check, including restoring the old manager, pass.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            main.onBackPressed();
            // Reached only if the second back didn't try to exit.
            fail("System.exit was not called");
        } catch (ExitCalled e) {
            assertEquals(0, e.status);
        } finally {
            // Restored in finally so a failed assertion can't leave exit blocked for later tests.
            System.setSecurityManager(before);
        }
        // Before exiting, the app finished the screen, closed the socket and sent the server a
        // message containing both markers matched below.
        assertTrue(main.isFinishing());
        assertFalse(WebSocketClient2.getInstance().isConnected());
        TestEnv.waitUntil(() -> TestEnv.server().receivedFromApp().stream()
                .anyMatch(m -> m.contains("\"bizType\":10003") && m.contains("60012")));
    }

    @Test
    public void loginOnAnotherDeviceSendsThisOneToLogin() {
        String mobile = "13900000303";
        TestEnv.login(mobile, System.currentTimeMillis());
        guideSeen();
        Activity main = launch();
        TestEnv.waitUntil(() -> WebSocketClient2.getInstance().isConnected());

        // Seeding the already logged-in number on the server is what, in this test, triggers the
        // other-device logout; the main screen then finishes by itself.
        TestEnv.server().seedUser(mobile, "abc12345");
        TestEnv.waitUntil(() -> main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building login from that intent shows the logged-out-elsewhere message, and nothing is
        // left logged in or stored.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertEquals("已退出，您的账号已在其他设备上登录。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserDao.findLoggedIn());
    }

    /** System.exit, stopped before it ends the test JVM. */
    private static class ExitCalled extends SecurityException {
        /**
         * Status passed to System.exit; the test expects 0.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
