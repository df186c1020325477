package com.dralano.ketang;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralano.ketang.util.CrashHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElsApplicationTest {
    @Rule
    public TestEnv env = new TestEnv();

    static class FirstActivity extends Activity {
    }

    static class SecondActivity extends Activity {
    }

    @Test
    public void tracksCreatedActivitiesAndInstallsCrashHandler() {
        ElsApplication app = (ElsApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ElsApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertSame(second, app.getTopActivity());
        assertSame(first, app.getPreviousActivity());
        assertSame(first, app.findActivity(FirstActivity.class));
        assertTrue(app.isForeground());

        app.finishAllActivities();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertNull(app.getTopActivity());
        assertFalse(app.hasActivity(FirstActivity.class));
    }
}
