package com.dralano.ketang.notice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.ScanCodeActivity;

import edu.dralano.ketang.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What the tests of notices, orders, web logins and scanning do on screen. */
public final class Ui {
    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        pass(300);
        return activity;
    }

    /** Lets the given time pass on the main looper (frames are drawn, delayed work runs), then settles. */
    public static void pass(long millis) {
        TestEnv.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestEnv.settle();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The row at position of the activity's list, laid out as on a phone screen. */
    public static View row(Activity activity, int position) {
        return row(activity.findViewById(R.id.rv_list), position);
    }

    public static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, a plain one or the app's error toast. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return text(toast.getView(), R.id.tv_toast);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the scan screen with the camera allowed and picks from the gallery a picture of the QR
     * code that shows text (as the stand-in draws it); the test class needs native graphics.
     */
    public static ScanCodeActivity scan(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scan = open(ScanCodeActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (InputStream in = new URL(TestEnv.server().baseUrl() + "/qr/image?text="
                + URLEncoder.encode(text, "UTF-8")).openStream()) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        scan.findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "data_photo_list", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        TestEnv.settle();
        return scan;
    }
}
