/*
 * Pairs the teacher's phone with a classroom screen by typing the code that screen shows into the
 * sync screen. A wrong code is rejected with a toast and the activity stays open. The code the
 * server issued sends a 10003/60016 frame carrying it, closes the activity and opens MainActivity.
 * The pairing then appears in the server's list of the teacher's logins.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.WebLoginRecord;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SyncScreenCodeActivity;

import edu.dralano.ketang.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pairing with a classroom screen by the code it shows. */
@RunWith(RobolectricTestRunner.class)
public class SyncScreenCodeTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * The code is typed into the first child of the grid_pwd layout.
     */
    private static EditText codeInput(SyncScreenCodeActivity activity) {
        return (EditText) ((ViewGroup) activity.findViewById(R.id.grid_pwd)).getChildAt(0);
    }

    @Test
    public void syncWithScreenByCode() {
        Lessons.teacher("13800001361");
        // The server issues a code as a screen would show it.
        String code = TestEnv.server().newScreenCode();
        // as the scan screen opens it
        SyncScreenCodeActivity sync = Robolectric.buildActivity(SyncScreenCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncScreenCodeActivity.class)).setup().get();
        TestEnv.settle();

        // a code no screen shows
        String wrong = code.equals("000000") ? "111111" : "000000";
        // wrong is whichever of two fixed codes differs from the issued one, so it can never
        // match.
        codeInput(sync).setText(wrong);
        // A rejected code empties the input; the test waits for that before reading the toast.
        TestEnv.waitUntil(() -> codeInput(sync).getText().length() == 0);
        assertEquals("投屏码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(sync.isFinishing());

        // The frame count before the right code is typed, so only the frame sent for that code is
        // matched.
        int mark = Lessons.sent();
        codeInput(sync).setText(code);
        // Typing the full code sends it without any button press.
        assertEquals(code, Lessons.awaitFrameAfter(mark, 10003, 60016).get("screenCode").getAsString());
        TestEnv.waitUntil(sync::isFinishing);
        Intent main = shadowOf(sync).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the screen is now among the teacher's logins
        List<WebLoginRecord> clients = RetrofitClient.getInstance().createService(ApiService.class)
                .getClients().blockingFirst().getData();
        // The newest login record is the one this pairing added.
        assertEquals(code, clients.get(clients.size() - 1).getChannelCode());
    }
}
