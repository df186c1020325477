/*
 * Robolectric tests of the camera and gallery screens started by a plain caller activity through
 * their static start methods, in preview, single-pick and clip modes. Each test reads the finished
 * screen's result intent, either a list of photo paths or one clipped path. setUp installs
 * PhoneMedia and PhoneCamera, grants the permissions, and builds the caller. started then turns
 * the caller's last recorded intent into the running screen. Two tests re-run the activity
 * lifecycle, by a pause-to-resume cycle or a recreate, and check that shooting or the open preview
 * still works afterwards.
 */
package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.CameraActivity;
import com.dralano.ketang.ui.activity.GalleryActivity;
import com.dralano.ketang.ui.fragment.PreviewImageFragment;

import edu.dralano.ketang.R;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The camera and the gallery as other screens use them: preview, pick one, clip an avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class CameraGalleryTest {
    @Rule
    public TestEnv env = new TestEnv();
    private PhoneMedia media;
    /**
     * The activity that starts the screens under test; their intents are read back through its
     * shadow.
     */
    private Activity caller;

    @Before
    public void setUp() {
        media = PhoneMedia.install();
        PhoneCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each started screen must be of the given class; see AddWareTest.next.
     */
    private <T extends Activity> T started(Class<T> type) {
        return AddWareTest.next(caller, type);
    }

    private static void shoot(CameraActivity camera) {
        // Presses the shutter, then settles and lays out the camera so that whatever the shot
        // shows is in the view tree.
        Ui.press(PhoneCamera.shutter(camera.findViewById(R.id.view_camera)));
        TestEnv.settle();
        Ui.layout(camera);
    }

    @Test
    public void cameraPreviewsThePhotoThenClipsAnAvatar() {
        // Request code 1001. The result intent carries the photo paths under EXTRA_PHOTO_LIST.
        CameraActivity.startPreview(caller, 1001);
        CameraActivity camera = started(CameraActivity.class);
        shoot(camera);
        Ui.tap(Ui.layout(camera), "完成");
        assertTrue(camera.isFinishing());
        List<String> photos = shadowOf(camera).getResultIntent().getStringArrayListExtra(PreviewImageFragment.EXTRA_PHOTO_LIST);
        assertEquals(1, photos.size());
        // A non-empty file at the path shows the photo was written, not only named.
        assertTrue(new File(photos.get(0)).length() > 0);

        // In clip mode the shot leads to a crop screen, and "使用" returns one path under
        // DATA_PHOTO.
        CameraActivity.startClip(caller, 1002);
        CameraActivity clip = started(CameraActivity.class);
        shoot(clip);
        View clipRoot = Ui.layout(clip);
        assertTrue(Ui.texts(clipRoot).contains("裁剪图片"));
        Ui.tap(clipRoot, "使用");
        assertTrue(clip.isFinishing());
        assertSquare(shadowOf(clip).getResultIntent().getStringExtra(CameraActivity.DATA_PHOTO));
    }

    @Test
    public void cameraStillShootsAfterTheUserComesBack() {
        CameraActivity.startPreview(caller, 1001);
        ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Pause through resume, as when the user leaves and comes back. The shot after it must
        // still produce a non-empty file.
        controller.pause().stop().restart().start().resume();
        CameraActivity camera = controller.get();
        shoot(camera);
        Ui.tap(Ui.layout(camera), "完成");
        List<String> photos = shadowOf(camera).getResultIntent().getStringArrayListExtra(PreviewImageFragment.EXTRA_PHOTO_LIST);
        assertTrue(new File(photos.get(0)).length() > 0);
    }

    /** The clipped picture is a square cut of the photo. */
    private static void assertSquare(String path) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the size is read, no pixels. A file that fails to decode leaves outWidth at -1,
        // which the first check catches.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void galleryPicksOnePreviewsSomeAndClipsAnAvatar() {
        String first = media.addPhoto("IMG_1.jpg");
        String second = media.addPhoto("IMG_2.jpg");

        GalleryActivity.startSinglePick(caller, 1);
        GalleryActivity pick = started(GalleryActivity.class);
        TestEnv.settle();
        GridView grid = Ui.first(Ui.layout(pick), GridView.class);
        // Single pick returns on the first tap. Cell 1 holds IMG_1, the earlier photo, so the
        // later photo comes first in the grid.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(pick.isFinishing());
        assertEquals(first, shadowOf(pick).getResultIntent().getStringArrayListExtra(GalleryActivity.KEY_PHOTO_LIST).get(0));

        GalleryActivity.startPreview(caller, 2);
        GalleryActivity preview = started(GalleryActivity.class);
        TestEnv.settle();
        grid = Ui.first(Ui.layout(preview), GridView.class);
        // Picking cell 0 and then cell 1 returns [second, first]: the list follows pick order.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Ui.tap(Ui.layout(preview), "完成(2)");
        TestEnv.settle();
        Ui.tap(Ui.layout(preview), "完成（2）");
        assertEquals(java.util.Arrays.asList(second, first),
                shadowOf(preview).getResultIntent().getStringArrayListExtra(PreviewImageFragment.EXTRA_PHOTO_LIST));

        GalleryActivity.startClip(caller, 3);
        GalleryActivity clip = started(GalleryActivity.class);
        TestEnv.settle();
        grid = Ui.first(Ui.layout(clip), GridView.class);
        // In clip mode, one tap picks a photo and "使用" returns the square crop under
        // KEY_CLIP_PHOTO.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Ui.tap(Ui.layout(clip), "使用");
        assertTrue(clip.isFinishing());
        assertSquare(shadowOf(clip).getResultIntent().getStringExtra(GalleryActivity.KEY_CLIP_PHOTO));
    }

    @Test
    public void thePreviewOutlivesARotation() {
        media.addPhoto("IMG_1.jpg");
        media.addPhoto("IMG_2.jpg");
        GalleryActivity.startPreview(caller, 2);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        TestEnv.settle();
        GridView grid = Ui.first(Ui.layout(gallery.get()), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Ui.tap(Ui.layout(gallery.get()), "完成(2)");
        TestEnv.settle();
        // the system rebuilds the screen and the preview on it, as on a rotation
        gallery.recreate();
        TestEnv.settle();
        assertTrue(Ui.texts(Ui.layout(gallery.get())).contains("完成（2）"));
    }
}
