/*
 * Checks that an API call made after the test server has expired the session yields no result and
 * logs the user out instead. The call goes through RetrofitClient into a ResultObserver that adds
 * each result to results. After settle the test checks the session, the stored user, the open
 * screen, the toast and the next started activity.
 */
package com.dralano.ketang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.UnreadCount;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.ui.activity.LoginActivity;
import com.dralano.ketang.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Responses through RetrofitClient's deserializer and ResultObserver: LOGIN_EXPIRED ends the
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultObserverTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Collects every value the success callback receives; JUnit makes a new test instance per
     * test, so the list starts empty each time.
     */
    private final List<UnreadCount> results = new ArrayList<>();

    private void loadUnreadCount() {
        RetrofitClient.getInstance().createService(ApiService.class).getUnreadMsgNum()
                .subscribe(new ResultObserver<UnreadCount>(results::add));
        TestEnv.settle();
    }

    @Test
    public void loginExpiredLogsOut() {
        UserBean user = TestEnv.login("13800000012", System.currentTimeMillis());
        // A plain Activity is built so the test can see that the logout finishes whatever screen
        // is open.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the server's side of the session is expired, so the app learns of it from the next
        // response.
        TestEnv.server().expireSession(user.getSid());

        loadUnreadCount();

        // Stays empty because the expired response never reaches the success callback.
        assertTrue(results.isEmpty());
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserDao.findLoggedIn());
        assertTrue(screen.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
