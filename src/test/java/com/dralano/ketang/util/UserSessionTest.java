/*
 * Checks that an expired saved login is dropped on restart. TestEnv.login saves a user with time
 * 0, then restartApp() clears the in-memory user and relaunches StartActivity. The app must route
 * to login and keep no stored or current user.
 */
package com.dralano.ketang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.LoginActivity;
import com.dralano.ketang.ui.activity.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A saved login past its valid time is not found again after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Before
    public void setUp() {
        // Marks the guide seen so StartActivity routes by login state rather than to the guide.
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
    }

    /** Starts the app as after a process restart and returns the screen it routes to. */
    private String restartApp() {
        // Clearing the in-memory user forces StartActivity to look up the saved login, as a new
        // process would.
        UserSession.setCurrentUser(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void expiredLoginIsNotFound() {
        // A time of 0 leaves the saved login long past its valid time.
        UserBean user = TestEnv.login("13800000002", 0);

        assertEquals(LoginActivity.class.getName(), restartApp());
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserDao.findLoggedIn());
        assertNull(UserSession.getCurrentUser());
    }
}
