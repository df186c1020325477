package com.dralano.ketang;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.util.UserSession;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

/**
 * One local MockWebServer for the test run. AppConfig reads C_BASE_URL and WSS_URL once, so the
 * properties are set before the first client is built.
 */
public final class TestServer {
    private static MockWebServer server;

    public static synchronized MockWebServer get() {
        if (server == null) {
            server = new MockWebServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String host = server.getHostName() + ":" + server.getPort();
            System.setProperty("C_BASE_URL", "http://" + host);
            System.setProperty("WSS_URL", "ws://" + host + "/ws");
        }
        return server;
    }

    /** Saves a login valid for an hour from loginDate and makes it the session's user. */
    public static UserBean login(long loginDate) {
        UserBean user = new UserBean();
        user.setSid("sid-1");
        user.setToken("token-1");
        user.setMobile("13800000000");
        user.setLoginState(UserBean.LOGIN_STATE_LOGIN);
        user.setLoginDate(loginDate);
        user.setLoginValidTime(3600_000L);
        UserSession.saveUser(user);
        return user;
    }

    /** Forgets every saved login, as after a fresh install. */
    public static void clearLogins() {
        UserDao.deleteAll();
        UserSession.setCurrentUser(null);
    }
}
