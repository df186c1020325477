/*
 * Opens About and taps the version check twice. The first check, against the version the server
 * publishes by default, reports the app as current. Then a release with a higher version name and
 * a small byte array as its package is published. The second check shows an offer dialog with the
 * new version and the server's help page. Tapping update starts AppUpdateService, which downloads
 * the bytes into the external cache. The finally block publishes the app's own version again, so
 * the server state holds no pending update for other tests.
 */
package com.dralano.ketang.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.download.AppUpdateService;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.ui.activity.AboutActivity;
import com.dralano.ketang.util.DeviceInfo;

import edu.dralano.ketang.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The version check in About and the update it offers: the new release is downloaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void aNewReleaseIsOfferedAndDownloaded() throws Exception {
        TestEnv.login("13980000001", System.currentTimeMillis());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ly_check_update).performClick();
        TestEnv.settle();
        // With no newer release published, the check answers in a dialog that says the app is
        // current.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已是最新版本"));
        // Dismissed so that the next getLatestDialog call returns the offer dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // These bytes are not a package, which the final check relies on.
        byte[] apk = "a release built elsewhere".getBytes("UTF-8");
        TestEnv.server().publishVersion("9.9.9", "修复了若干问题", apk);
        try {
            offerAndDownload(about, apk);
        } finally {
            // the stand-in serves the whole test run: other tests start with no update to offer
            TestEnv.server().publishVersion(DeviceInfo.getVersionName(), "", apk);
        }
    }

    /**
     * Runs the second check and the download against the release published by the caller.
     */
    private static void offerAndDownload(AboutActivity about, byte[] apk) throws Exception {
        about.findViewById(R.id.ly_check_update).performClick();
        TestEnv.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 9.9.9", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // The offer's web view loads the help page from the same server base URL the API uses.
        assertEquals(TestEnv.server().baseUrl() + "/web/help",
                shadowOf((WebView) offer.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Set before the tap, so the package manager reports install requests as allowed while the
        // update runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        offer.findViewById(R.id.btn_update).performClick();
        assertTrue(!offer.isShowing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), start.getComponent().getClassName());
        // The service is created and given one start command by hand (flags 0, startId 1).
        Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1);
        File downloaded = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "upgradeApk/qkt.apk");
        // The download runs off the test thread; the test waits until the file has the full byte
        // count.
        TestEnv.waitUntil(() -> downloaded.length() == apk.length);
        // The downloaded file must match the published bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // not a package signed like this app: the installer is not opened
        TestEnv.settle();
        assertNull(Ui.next());
    }
}
