/*
 * Drives the account-and-security screens end to end under Robolectric, with each test logging in
 * a fresh mobile and checking both the screens and the server. The helpers chain screens together:
 * `security` builds the settings home and opens its security row, and `open` clicks a row or
 * button and starts whatever screen the click launched. Each test then follows a path through
 * several screens, asserting toasts, dialogs and started screens along the way. Each test finishes
 * by calling the API directly, such as a password login or a user-detail request, so a change is
 * proven on the server rather than only on screen.
 */
package com.dralano.ketang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.api.ShareApi;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResultCode;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.AlterGroupManagerActivity;
import com.dralano.ketang.ui.activity.LoginActivity;
import com.dralano.ketang.ui.activity.RevokeAccountPreActivity;
import com.dralano.ketang.ui.activity.SettingActivity;
import com.dralano.ketang.ui.activity.VerifyMobileActivity;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and security: change the mobile, change the password, revoke the account, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Clicks the view, then builds the screen that the click started via `Ui.next` and `Ui.start`,
     * so the caller always receives the launched screen rather than the one clicked. The settle
     * afterwards lets the new screen's first load finish before the caller reads any of its views.
     */
    static Activity open(Activity from, int view) {
        from.findViewById(view).performClick();
        Activity screen = Ui.start(Ui.next());
        TestEnv.settle();
        return screen;
    }

    /**
     * Builds the settings home and settles it before the click, so the security screen opens from
     * a fully loaded home.
     */
    static Activity security() {
        SettingActivity home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestEnv.settle();
        return open(home, R.id.ly_security);
    }

    /**
     * Calls the login API directly and blocks for its first response, so the caller can check
     * which mobile and password pair the server accepts.
     */
    static ApiResponse<?> passwordLogin(String mobile, String password) {
        return RetrofitClient.getInstance().createService(ApiService.class).loginWithPassword(mobile, password).blockingFirst();
    }

    @Test
    public void changeMobileByCodeAndLogInAgain() {
        TestEnv.login("13960000001", System.currentTimeMillis());
        Activity security = security();
        // The bound mobile appears with its middle four digits masked, so an 11-digit number keeps
        // its first three and last four digits.
        assertEquals("139****0001", ((TextView) security.findViewById(R.id.tv_tip_bind)).getText().toString());
        Activity bound = open(security, R.id.ly_bind_mobile);
        Activity change = open(bound, R.id.btn_change_mobile);
        assertEquals("当前绑定的手机号为 13960000001", ((TextView) change.findViewById(R.id.tv_tip)).getText().toString());
        // a number someone else uses is refused
        TestEnv.server().seedUser("13960000003", "abc12345");
        ((EditText) change.findViewById(R.id.edt_mobile)).setText("13960000003");
        change.findViewById(R.id.btn_next).performClick();
        TestEnv.settle();
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        // A `null` from `Ui.next` proves that the refused number started no verify screen.
        assertEquals(null, Ui.next());
        ((EditText) change.findViewById(R.id.edt_mobile)).setText("13960000002");
        change.findViewById(R.id.btn_next).performClick();
        TestEnv.settle();
        Activity verify = Ui.start(Ui.next());
        TestEnv.settle();
        assertEquals("13960000002", ((TextView) verify.findViewById(R.id.tv_mobile)).getText().toString());

        // a wrong code is refused and the screen stays
        ((EditText) verify.findViewById(R.id.edt_code)).setText("000000".equals(TestEnv.server().codeFor("13960000002")) ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        TestEnv.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The verify screen must stay open after a wrong code, so the user can enter the right
        // one.
        assertFalse(verify.isFinishing());

        ((EditText) verify.findViewById(R.id.edt_code)).setText(TestEnv.server().codeFor("13960000002"));
        verify.findViewById(R.id.btn_submit).performClick();
        TestEnv.settle();
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // A successful change sends the user back to the login screen, and the in-app session is
        // cleared.
        assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        // The password stays the same across the change: it now works with the new mobile and no
        // longer with the old one.
        assertTrue(passwordLogin("13960000002", "abc12345").isSuccess());
        assertFalse(passwordLogin("13960000001", "abc12345").isSuccess());
    }

    @Test
    public void changePassword() {
        TestEnv.login("13960000011", System.currentTimeMillis());
        Activity change = open(security(), R.id.ly_modify_pwd);
        assertEquals("完成", ((TextView) change.findViewById(R.id.tv_title_bar_right)).getText().toString());
        ((EditText) change.findViewById(R.id.edt_old_pwd)).setText("abc12345");
        ((EditText) change.findViewById(R.id.edt_new_pwd)).setText("xyz98765");
        ((EditText) change.findViewById(R.id.edt_confirm_pwd)).setText("xyz98766");
        change.findViewById(R.id.tv_title_bar_right).performClick();
        assertEquals("两次填写的密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.edt_old_pwd)).setText("wrong123");
        ((EditText) change.findViewById(R.id.edt_confirm_pwd)).setText("xyz98765");
        change.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(failed.getWindow().getDecorView()).contains("[修改密码失败][旧密码错误，请重新填写。]"));
        failed.dismiss();

        ((EditText) change.findViewById(R.id.edt_old_pwd)).setText("abc12345");
        change.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertTrue(passwordLogin("13960000011", "xyz98765").isSuccess());
    }

    @Test
    public void revokeAfterHandingOverTheGroupsOneManages() {
        // The colleague is seeded first so that both accounts exist before their school classes
        // are added.
        TestEnv.server().seedUser("13960000022", "abc12345");
        TestEnv.login("13960000021", System.currentTimeMillis());
        TestEnv.server().addSchoolClass("13960000021", "第五中学", "高一1班");
        TestEnv.server().addSchoolClass("13960000022", "第五中学", "高一1班");
        // Both accounts share a school and class, so the colleague list holds the second account,
        // and its first entry supplies the id used to add a teacher.
        int colleague = RetrofitClient.getInstance().createService(ShareApi.class).getColleagueList().blockingFirst().getData().get(0).getId();
        ClassroomApi classes = RetrofitClient.getInstance().createService(ClassroomApi.class);
        int group = classes.addClass("数学教研组").blockingFirst().getData().getClassId();
        // A group the user manages, with one other teacher in it, is what makes the revoke flow
        // ask for a hand-over first.
        classes.addTeachers(group, String.valueOf(colleague)).blockingFirst();

        Activity security = security();
        // The revoke row must be shown for this user before it is opened.
        assertEquals(View.VISIBLE, security.findViewById(R.id.ly_revoke_account).getVisibility());
        Activity revoke = open(security, R.id.ly_revoke_account);
        revoke.findViewById(R.id.btn_revoke_account).performClick();
        TestEnv.settle();
        // Instead of revoking at once, the revoke button starts the hand-over screen, because the
        // user still manages a group.
        Intent pre = Ui.next();
        assertEquals(RevokeAccountPreActivity.class.getName(), pre.getComponent().getClassName());
        Activity handOver = Ui.start(pre);
        assertTrue(Ui.texts(handOver.findViewById(R.id.rv_list)).contains("数学教研组"));
        RecyclerView groups = handOver.findViewById(R.id.rv_list);
        // The row at adapter position 1 is the one clicked to pick a group to hand over.
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent alter = Ui.next();
        assertEquals(AlterGroupManagerActivity.class.getName(), alter.getComponent().getClassName());
        Activity manager = Ui.start(alter);
        TestEnv.settle();
        ((RecyclerView) manager.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestEnv.settle();
        // the last group handed over, the code confirms
        assertTrue(handOver.isFinishing());
        Intent verifyIntent = Ui.next();
        // Earlier started screens are skipped until the mobile-verify screen is found, because
        // other screens may be started first.
        while (!VerifyMobileActivity.class.getName().equals(verifyIntent.getComponent().getClassName())) {
            verifyIntent = Ui.next();
        }
        Activity verify = Ui.start(verifyIntent);
        TestEnv.settle();
        ((EditText) verify.findViewById(R.id.edt_code)).setText(TestEnv.server().codeFor("13960000021"));
        verify.findViewById(R.id.btn_submit).performClick();
        TestEnv.settle();
        // The confirm code finishes the revoke: the session ends, and the old password login now
        // fails.
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(passwordLogin("13960000021", "abc12345").isSuccess());
    }

    @Test
    public void logOutEndsTheSession() {
        TestEnv.login("13960000031", System.currentTimeMillis());
        SettingActivity home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestEnv.settle();
        // Kept so the old session can be replayed after logout.
        UserBean before = UserSession.getCurrentUser();
        home.findViewById(R.id.btn_logout).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Ui.texts(ask).contains("你确定要退出当前账号吗？"));
        assertTrue(Ui.clickText(ask, "退出"));
        TestEnv.settle();
        // Choosing the exit button in the confirm dialog returns the user to the login screen and
        // clears the session.
        assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        // the server no longer knows the session
        UserSession.setCurrentUser(before);
        assertEquals(ResultCode.LOGIN_REQUIRED, RetrofitClient.getInstance().createService(ApiService.class)
                .getUserDetail().blockingFirst().getCode());
    }

    @Test
    public void resendStillAsksForACodeAfterTheScreenTurns() {
        TestEnv.login("13960000041", System.currentTimeMillis());
        // The verify screen is built straight from an intent carrying the mobile extra, without
        // the screens that usually lead to it.
        ActivityController<VerifyMobileActivity> verify = Robolectric.buildActivity(VerifyMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class).putExtra("mobileNum", "13960000042")).setup();
        TestEnv.settle();
        // After this call, the resend dialog looked up below is the one shown over the recreated
        // screen.
        Ui.tapThenTurn(verify, R.id.tv_resend);
        // The code from before the resend is kept for comparison, so the assertion below shows
        // that a new code was issued.
        String sent = TestEnv.server().codeFor("13960000042");
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新获取验证码"));
        TestEnv.settle();
        assertNotEquals(sent, TestEnv.server().codeFor("13960000042"));
    }

    @Test
    public void logOutOnAScreenBackAfterTheAppRestarted() {
        UserBean user = TestEnv.login("13960000032", System.currentTimeMillis());
        // the app restarted under the settings screen, which does not read the stored login
        UserSession.setCurrentUser(null);
        SettingActivity home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestEnv.settle();
        home.findViewById(R.id.btn_logout).performClick();
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        TestEnv.settle();
        // Logout must remove the stored login as well, or the next start would log the user in
        // again.
        assertNull(UserDao.findLoggedIn());
        // Putting the user back replays its old session, to check that the server ended it too.
        UserSession.setCurrentUser(user);
        assertEquals(ResultCode.LOGIN_REQUIRED, RetrofitClient.getInstance().createService(ApiService.class)
                .getUserDetail().blockingFirst().getCode());
    }
}
