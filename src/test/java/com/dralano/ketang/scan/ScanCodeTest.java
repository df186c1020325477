/*
 * Robolectric tests, run in native graphics mode, scan a code and follow the path that code's type
 * takes. The Ui helpers from the notice tests do the work. scan builds the scan screen for a code,
 * open builds a screen, optionally from an intent, and row, text and toast read the results. Steps
 * that finish on the server after the screen returns are checked with TestEnv.waitUntil. A web
 * login code leads to a confirm screen, and a plain page URL is sent through the app's socket to a
 * paired screen. A class code leads to joining, and any other text is refused on the scan screen
 * itself.
 */
package com.dralano.ketang.scan;

import static com.dralano.ketang.notice.Ui.open;
import static com.dralano.ketang.notice.Ui.pass;
import static com.dralano.ketang.notice.Ui.row;
import static com.dralano.ketang.notice.Ui.scan;
import static com.dralano.ketang.notice.Ui.text;
import static com.dralano.ketang.notice.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CrmLoginConfirmActivity;
import com.dralano.ketang.ui.activity.JoinGroupConfirmActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;
import com.dralano.ketang.ui.activity.SyncScreenCodeActivity;
import com.dralano.ketang.ui.activity.WebLogoutActivity;
import com.dralano.ketang.util.UserSession;
import com.jungly.gridpasswordview.GridPasswordView;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A scanned code routed by its type: a web login, a page for the classroom screen, a class to join. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Scans a browser's login code and confirms the login. */
    private static void confirmWebLogin(String browser) throws Exception {
        ScanCodeActivity scan = scan(TestEnv.server().newWebLoginQr(browser));
        assertTrue(scan.isFinishing());
        CrmLoginConfirmActivity confirm = open(CrmLoginConfirmActivity.class, shadowOf(scan).getNextStartedActivity());
        assertEquals("确认在网页上登录？", text(confirm, R.id.tv_tip));
        confirm.findViewById(R.id.btn_ensure).performClick();
        TestEnv.settle();
        assertEquals("登录成功", text(confirm, R.id.tv_tip));
        assertEquals(View.GONE, confirm.findViewById(R.id.btn_ensure).getVisibility());
    }

    @Test
    public void webLoginsConfirmedThenLoggedOut() throws Exception {
        TestEnv.login("13900150021", System.currentTimeMillis());
        // The socket is connected before any code is scanned.
        WebSocketClient2.getInstance().connect();
        confirmWebLogin("Chrome");
        confirmWebLogin("Firefox");

        WebLogoutActivity logout = open(WebLogoutActivity.class);
        // Two logins were confirmed, so two sessions are listed, Chrome first because it was
        // confirmed first.
        assertEquals("2 个网页已登录", text(logout, R.id.tv_list_web_count));
        assertEquals("Chrome", text(row(logout, 0), R.id.tv_web_name));
        row(logout, 0).findViewById(R.id.tv_logout).performClick();
        // Logging out one session finishes on the server later, so the count is polled until it
        // drops from 2 to 1, leaving Firefox at row 0.
        TestEnv.waitUntil(() -> "1 个网页已登录".equals(text(logout, R.id.tv_list_web_count)));
        assertEquals("Firefox", text(row(logout, 0), R.id.tv_web_name));

        logout.findViewById(R.id.btn_logout_web).performClick();
        assertTrue(logout.isFinishing());
        // With no web sessions left, a newly opened logout screen finishes at once; each poll
        // builds a new one until that holds.
        TestEnv.waitUntil(() -> open(WebLogoutActivity.class).isFinishing());
    }

    @Test
    public void pageScannedOpensOnThePairedScreen() throws Exception {
        TestEnv.login("13900150022", System.currentTimeMillis());
        WebSocketClient2.getInstance().connect();
        // The page is sent over the socket, so the test waits until the socket is connected.
        TestEnv.waitUntil(() -> WebSocketClient2.getInstance().isConnected());
        String page = "https://www.example.org/lesson.html";

        // no screen yet: the classroom server refuses
        assertTrue(scan(page).isFinishing());
        TestEnv.waitUntil(() -> "没有已连接的大屏".equals(toast()));

        ScanCodeActivity scan = open(ScanCodeActivity.class);
        scan.findViewById(R.id.tv_title_bar_right).performClick();
        SyncScreenCodeActivity sync = open(SyncScreenCodeActivity.class, shadowOf(scan).getNextStartedActivity());
        ((GridPasswordView) sync.findViewById(R.id.grid_pwd)).setPassword(TestEnv.server().newScreenCode());
        TestEnv.waitUntil(sync::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());

        // The count of messages taken before the second scan marks where new messages begin. The
        // first message after it, at index sent, must carry the page URL.
        int sent = TestEnv.server().receivedFromApp().size();
        assertTrue(scan(page).isFinishing());
        TestEnv.waitUntil(() -> TestEnv.server().receivedFromApp().size() > sent);
        assertTrue(TestEnv.server().receivedFromApp().get(sent).contains(page));
    }

    @Test
    public void classCodeLeadsToJoiningAndAStrangeCodeIsRefused() throws Exception {
        String owner = "13900150023";
        UserBean ownerLogin = TestEnv.login(owner, System.currentTimeMillis());
        int classId = TestEnv.server().addSchoolClass(owner, "八中", "初三(8)班", "李雷");
        String code = RetrofitClient.getInstance().createService(ClassroomApi.class).makeQrCode(classId)
                .blockingFirst().getData().getCode();
        // The owner's saved login is marked as exited before the second phone logs in.
        ownerLogin.setLoginState(UserBean.LOGIN_STATE_EXIT);
        UserSession.saveUser(ownerLogin);

        TestEnv.login("13900150024", System.currentTimeMillis());
        // A class code is the server base URL, then /qr/class/, then the code. It starts the join
        // confirmation with the class details in the "classInfo" extra.
        ScanCodeActivity scan = scan(TestEnv.server().baseUrl() + "/qr/class/" + code);
        assertTrue(scan.isFinishing());
        Intent join = shadowOf(scan).getNextStartedActivity();
        assertEquals(JoinGroupConfirmActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("初三(8)班", ((ClassOrderBean.ClassInfo) join.getSerializableExtra("classInfo")).getClassName());

        // Text that is no known code keeps the gallery button visible, finishes the screen and
        // shows an unrecognised-code toast.
        scan = scan("not a code of ours");
        assertEquals(View.VISIBLE, scan.findViewById(R.id.iv_gallery).getVisibility());
        assertTrue(scan.isFinishing());
        assertEquals("无法识别的二维码", toast());
    }
}
