/*
 * Robolectric shadows stand in for the phone's camera hardware. A picture taken hands the JPEG
 * callback a generated 48×64 image. A recorder writes the start of an MP4 file into its output
 * path as soon as it starts. install registers one back-facing camera and a matching 480p
 * camcorder profile, and a test calls it before opening a camera screen. shutter finds the capture
 * button of a JCameraView by the tip text it shows. The shadows apply in tests that name them in
 * their Robolectric config.
 */
package com.dralano.ketang.course;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjt2325.cameralibrary.JCameraView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The phone's camera: a picture taken is a small JPEG. */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Only the JPEG callback is invoked, with a null camera argument; the shutter and raw
        // callbacks are never called.
        jpeg.onPictureTaken(jpeg(), null);
    }

    /** A small JPEG picture. */
    static byte[] jpeg() {
        BufferedImage image = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        // A single coloured pixel keeps the picture from being all one colour.
        image.setRGB(10, 10, 0xFF8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The phone's recorder (camera video, lesson sound): its file, from the start, is a few bytes of MP4. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The parent start runs first so the shadow records its started state. Then the file
            // at the output path the app set is created, or truncated, and given the twelve bytes
            // below.
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The phone has a back camera. */
    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the back camera, and the same id 0 keys the 480p profile below, so the
        // app finds a profile for the camera it opens.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30,
                CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    /** The round shutter button of the camera view: below its tip, the first of its buttons. */
    public static View shutter(JCameraView camera) {
        TextView tip = (TextView) Ui.find(camera, tipOf(camera));
        // The tip text and the button row share a parent. The row is that parent's child at index
        // 1, and the shutter is the row's first child; a different JCameraView layout makes these
        // casts or indexes fail.
        ViewGroup bottom = (ViewGroup) tip.getParent();
        return ((ViewGroup) bottom.getChildAt(1)).getChildAt(0);
    }

    private static String tipOf(JCameraView camera) {
        // The candidate tips are tried in order, the combined one first, and the first one shown
        // is used. If none is shown, the test fails and lists every text on the camera view.
        for (String tip : new String[]{"轻触拍照，长按摄像", "轻触拍照", "长按摄像"}) {
            if (!Ui.texts(camera).contains(tip)) {
                continue;
            }
            return tip;
        }
        throw new AssertionError("no camera tip among " + Ui.texts(camera));
    }
}
