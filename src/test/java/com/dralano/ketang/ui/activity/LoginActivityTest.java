/*
 * Drives the login screen through Robolectric by clicking real views, then reads back the texts,
 * dialogs, started intents and saved session. open() builds a fresh LoginActivity and advances the
 * main looper so the agreement dialog is up. openAndAgree() then taps that dialog's agree button,
 * which every later test needs before any control reacts. click() settles after each tap so queued
 * work and replies land before asserting. TestEnv.server() issues the SMS codes and holds seeded
 * accounts, so a test can fetch the code the app asked for and check which account ends up logged
 * in.
 */
package com.dralano.ketang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.AgreementTipDialog;

import edu.dralano.ketang.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen as a user meets it: the agreement first, then a code or a password, or the
 * "more" menu; the stand-in sends the codes and keeps the accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Rule giving each test the environment that TestEnv.server(), TestEnv.settle() and
     * TestEnv.login act on.
     */
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Set by open(); every helper below reads its views, so open() or openAndAgree() must run
     * first in each test.
     */
    private LoginActivity activity;

    /** Opens the login screen; its agreement dialog shows 200 ms later. */
    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without moving the paused main looper forward, the delayed dialog never appears and
        // ShadowDialog.getLatestDialog() in openAndAgree() would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void openAndAgree() {
        open();
        // Agreeing both closes the dialog and stores the agreement flag in ClassPrefsHolder
        // (checked in agreementGatesEveryControl); the other tests rely on that to get past the
        // gate.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
    }

    /**
     * Sets the text directly, without key events; text watchers on the field still fire through
     * setText.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Settling after the tap lets posted work and network replies finish before the test reads
        // the screen.
        TestEnv.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementGatesEveryControl() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementTipDialog && dialog.isShowing());
        // Dismissed rather than agreed to, so the flag stays unset and every control tapped below
        // must stay inert.
        dialog.dismiss();

        type(R.id.edt_phone, "13900000101");
        click(R.id.tv_send_code);
        click(R.id.iv_more_action);
        click(R.id.tv_switch_login_way);
        // The same dialog instance is showing again, so the gated taps re-showed it instead of
        // acting: no code was sent, no menu fragment was added and the login-way label is
        // unchanged.
        assertTrue(dialog.isShowing());
        assertNull(TestEnv.server().codeFor("13900000101"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoginMoreDialog"));
        assertEquals("密码登录", text(R.id.tv_switch_login_way));

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing persists the flag, after which the switch works and its label flips to the
        // other login way.
        assertTrue(ClassPrefsHolder.getInstance().getBoolean(AgreementTipDialog.AGREEMENT_KEY));
        click(R.id.tv_switch_login_way);
        assertEquals("验证码登录", text(R.id.tv_switch_login_way));
    }

    @Test
    public void logInWithSmsCode() {
        String mobile = "13900000102";
        TestEnv.server().seedUser(mobile, "abc12345");
        openAndAgree();

        type(R.id.edt_phone, mobile);
        click(R.id.tv_send_code);
        // A code present on the server right after the tap shows the send request went out; the
        // button then shows a 60-second countdown and disables itself.
        String code = TestEnv.server().codeFor(mobile);
        assertEquals("60秒后重新获取", text(R.id.tv_send_code));
        assertFalse(activity.findViewById(R.id.tv_send_code).isEnabled());
        // 61 seconds rather than 60, so the last tick has surely fired and the button is enabled
        // again with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(R.id.tv_send_code));
        assertTrue(activity.findViewById(R.id.tv_send_code).isEnabled());

        type(R.id.edt_code, code);
        click(R.id.chk_user_agreement3);
        click(R.id.btn_start_use);

        // Success is checked at three layers: the main screen was started and login is finishing,
        // UserSession reports a login, and the user stored by UserDao has this number and the
        // session's sid.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(mobile, UserDao.findLoggedIn().getMobile());
        assertEquals(UserDao.findLoggedIn().getSid(), UserSession.getSid());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndLogsNobodyIn() {
        String mobile = "13900000103";
        TestEnv.server().seedUser(mobile, "abc12345");
        openAndAgree();
        type(R.id.edt_phone, mobile);
        click(R.id.tv_send_code);
        String code = TestEnv.server().codeFor(mobile);

        // Chooses a six-digit code sure to differ from the real one: if the server sent 000000,
        // 111111 is typed, otherwise 000000.
        type(R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.chk_user_agreement3);
        click(R.id.btn_start_use);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server's error text is shown in the alert's standard message view, so the message is
        // passed through to the user.
        assertEquals("验证码错误", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserDao.findLoggedIn());
    }

    @Test
    public void logInWithPassword() {
        String mobile = "13900000104";
        TestEnv.server().seedUser(mobile, "abc12345");
        openAndAgree();

        click(R.id.tv_switch_login_way);
        // In password mode edt_code is reused as the password field with only its hint changed,
        // and the retrieve-password link becomes shown.
        assertEquals("请输入密码", ((TextView) activity.findViewById(R.id.edt_code)).getHint().toString());
        assertTrue(activity.findViewById(R.id.tv_retrieve_pass).isShown());
        type(R.id.edt_phone, mobile);
        type(R.id.edt_code, "abc12345");
        click(R.id.chk_user_agreement3);
        click(R.id.btn_start_use);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void moreMenuOpensRegisterAndFindPassword() {
        openAndAgree();
        type(R.id.edt_phone, "13900000105");
        // Parallel arrays: menu item i must open screens[i]; the loop reopens the menu each time
        // because choosing an item closes it.
        String[] items = {"注册账号", "找回密码"};
        Class<?>[] screens = {RegisterActivity.class, FindPasswordActivity.class};
        for (int i = 0; i < 2; i++) {
            click(R.id.iv_more_action);
            // Found by its tag, so the menu must already be added once click() has settled.
            DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginMoreDialog");
            TextView item = menu.getDialog().findViewById(i == 0 ? R.id.tv_item_one : R.id.tv_item_two);
            assertEquals(items[i], item.getText().toString());
            item.performClick();
            TestEnv.settle();

            // Choosing an item removes the menu fragment, and the intent it started carries the
            // typed number under the "phone" extra.
            assertFalse(menu.isAdded());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("13900000105", next.getStringExtra("phone"));
        }
    }
}
