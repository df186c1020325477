/*
 * Checks that the QR code of a class deleted after its code was made is reported by the scanner,
 * which then closes. The teacher adds a class through the app's API and fetches its code image
 * into a temp file. The class is then deleted, and the file is handed to the scanner as a gallery
 * pick. The scanner must finish, leave the server's message as the latest toast and start no other
 * screen.
 */
package com.dralano.ketang.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.ScanCodeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import edu.dralano.ketang.R;

/**
 * A server's error code reaching the view's error path: ClassJoinContract in the scanner tells the
 * server's message and closes the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void codeOfADeletedClassIsToldAndClosesTheScanner() throws Exception {
        TestEnv.login("13805000003", System.currentTimeMillis());
        ClassroomApi classes = RetrofitClient.getInstance().createService(ClassroomApi.class);
        int classId = classes.addClass("周末兴趣班").blockingFirst().getData().getClassId();
        // the class's QR code, saved to the album
        String image = classes.makeQrCode(classId).blockingFirst().getData().getDownLoadUrl();
        File picture = File.createTempFile("class-qr", ".png");
        // The image bytes are saved before the class is deleted, so the picture holds a valid code
        // for a class that then no longer exists.
        Files.write(picture.toPath(), new OkHttpClient().newCall(new Request.Builder().url(image).build())
                .execute().body().bytes());
        classes.deleteClass(classId).blockingFirst();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        TestEnv.settle();
        scanner.findViewById(R.id.iv_gallery).performClick();
        // Unlike Ui.scan, the gallery pick here is read as a plain started activity, and the
        // picture path comes back in the "data_photo_list" extra.
        Intent gallery = shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("data_photo_list", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The test waits for finishing instead of settling once, because the decode and the
        // server's answer arrive later than the pick.
        TestEnv.waitUntil(scanner::isFinishing);

        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        // A null here shows that the error path opened no further screen.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
