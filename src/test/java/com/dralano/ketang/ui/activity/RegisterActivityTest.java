/*
 * Follows registration and password recovery across several screens. Each step starts the next
 * activity, through a static start method or a click. next() reads that intent from the
 * application shadow and builds the target activity with it, as the system would.
 * sendAndEnterCode() asks the server for a code, types it and submits, expecting the form to
 * finish. setPassword() then drives the set-password screen, which logs the user in and opens the
 * main screen. passwordWorks() checks the result straight against the API, outside any screen.
 */
package com.dralano.ketang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering a phone number with its SMS code, then setting the account's password; recovering
 * a forgotten password the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The screen the last start asked for, created as the system would. */
    private static Activity next(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once, in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Asserting the class before building makes a wrong route fail with a readable message
        // rather than a launch error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen these are opened from. */
    private static Activity loginScreen() {
        // A real login screen is needed only as the Activity the static start methods launch from.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestEnv.settle();
    }

    /** Types the code the stand-in sent to the number shown and taps the button. */
    private static void sendAndEnterCode(Activity activity, String mobile, int button) {
        click(activity, R.id.tv_send_code);
        // The countdown text confirms the send tap was accepted before the code is read from the
        // server.
        assertEquals("60秒后重新获取", ((TextView) activity.findViewById(R.id.tv_send_code)).getText().toString());
        type(activity, R.id.edt_code, TestEnv.server().codeFor(mobile));
        // Only the register path ticks the agreement checkbox before submitting; the find-password
        // path submits with btn_next alone.
        if (button == R.id.btn_register) {
            click(activity, R.id.chk_user_agreement);
        }
        click(activity, button);
        // Both forms finish once the code is accepted, handing on to the set-password screen that
        // setPassword() picks up.
        assertTrue(activity.isFinishing());
    }

    /** Sets the password on the set-password screen that was started; it ends on the main screen. */
    private static void setPassword(String mobile, String password) {
        Activity screen = next(SetPasswordActivity.class);
        // The set-password screen must show the number it was started for.
        assertEquals(mobile, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        type(screen, R.id.edt_code, password);
        // The title bar's right-hand text is the submit control on this screen, so it is checked
        // for its label and then clicked.
        TextView done = screen.findViewById(R.id.tv_title_bar_right);
        assertEquals("完成", done.getText().toString());
        click(screen, R.id.tv_title_bar_right);
        // Submitting the password ends on the main screen with this number as the current,
        // logged-in user.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());
    }

    private static boolean passwordWorks(String mobile, String password) {
        try {
            // Logs in through the API and blocks for the first reply; a reply that isn't a
            // success, or a call that throws, both count as a password that doesn't work.
            return RetrofitClient.getInstance().createService(ApiService.class)
                    .loginWithPassword(mobile, password).blockingFirst().isSuccess();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void registerThenSetPassword() {
        String mobile = "13900000201";
        // Starts registration from the login screen with the number prefilled; next() then builds
        // the RegisterActivity that was asked for.
        RegisterActivity.start(loginScreen(), mobile);
        sendAndEnterCode(next(RegisterActivity.class), mobile, R.id.btn_register);

        setPassword(mobile, "new12345");
        assertTrue(passwordWorks(mobile, "new12345"));
    }

    @Test
    public void registeringATakenNumberOffersPasswordRecovery() {
        String mobile = "13900000202";
        // Seeding the number first makes registration fail with the taken-number message.
        TestEnv.server().seedUser(mobile, "abc12345");
        RegisterActivity.start(loginScreen(), mobile);
        Activity register = next(RegisterActivity.class);
        click(register, R.id.tv_send_code);
        type(register, R.id.edt_code, TestEnv.server().codeFor(mobile));
        click(register, R.id.chk_user_agreement);
        click(register, R.id.btn_register);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The alert carries the server's message; its negative button, pressed next, opens
        // find-password with the same number filled in.
        assertEquals("该手机号已注册", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settling lets the start from the dialog land before next() reads it.
        TestEnv.settle();
        Activity find = next(FindPasswordActivity.class);
        assertEquals(mobile, ((TextView) find.findViewById(R.id.edt_phone)).getText().toString());
    }

    @Test
    public void recoverPassword() {
        String mobile = "13900000203";
        TestEnv.server().seedUser(mobile, "old12345");
        FindPasswordActivity.start(loginScreen(), mobile);
        sendAndEnterCode(next(FindPasswordActivity.class), mobile, R.id.btn_next);

        setPassword(mobile, "new12345");
        assertTrue(passwordWorks(mobile, "new12345"));
        // The old password must stop working, so recovery replaced it rather than adding a second
        // one.
        assertTrue(!passwordWorks(mobile, "old12345"));
    }
}
