package com.dralano.ketang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dralano.ketang.TestServer;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.ui.activity.LoginActivity;
import com.dralano.ketang.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Responses through RetrofitClient's deserializer and ResultObserver: a success reaches the
 * handler, LOGIN_EXPIRED ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultObserverTest {
    private MockWebServer server;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        server = TestServer.get();
        // requests of earlier tests are still queued
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
        }
        server.setDispatcher(new QueueDispatcher());
        TestServer.clearLogins();
        TestServer.login(System.currentTimeMillis());
    }

    private void requestCode() {
        RetrofitClient.getInstance().createService(ApiService.class).sendLoginCode("13800000000")
                .subscribe(new ResultObserver<String>(results::add));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successPassesThrough() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"sent\"}"));

        requestCode();

        assertEquals("[sent]", results.toString());
        assertTrue(UserSession.isLoggedIn());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("sid-1", request.getRequestUrl().queryParameter("sid"));
        assertEquals("token-1", request.getRequestUrl().queryParameter("token"));
    }

    @Test
    public void loginExpiredLogsOut() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        server.enqueue(new MockResponse().setBody("{\"code\":" + ResultCode.LOGIN_EXPIRED + ",\"errorInfo\":\"登录已过期\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));

        requestCode();

        assertTrue(results.isEmpty());
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserDao.findLoggedIn());
        assertTrue(screen.isFinishing());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
