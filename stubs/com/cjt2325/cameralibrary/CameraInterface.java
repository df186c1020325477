/*
 * Stand-in for the camera library's CameraInterface (com.cjt2325.cameralibrary, not served here): opens
 * an android.hardware.Camera, shows its preview on a surface, takes a picture (turned upright for a
 * portrait screen) and records video with MediaRecorder. Where no camera opens, nothing is shown or
 * taken.
 */
package com.cjt2325.cameralibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import java.io.File;

public class CameraInterface {

    public interface PictureCallback {
        /** bitmap: the picture, or null when none was taken. */
        void onPicture(Bitmap bitmap);
    }

    private final int facing;
    private Camera camera;
    private int cameraId = -1;
    private MediaRecorder recorder;
    private String recordPath;

    /** facing: Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT (back when there is none). */
    public CameraInterface(int facing) {
        this.facing = facing;
    }

    private boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
            }
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera != null;
    }

    /** Opens the camera if needed and starts its preview, shown on holder once its surface exists. */
    public void startPreview(SurfaceHolder holder) {
        if (!open()) {
            return;
        }
        try {
            if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    public void release() {
        stopRecord();
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (RuntimeException ignored) {
            }
            camera = null;
        }
    }

    /** Takes a picture; the preview stops until startPreview runs again. */
    public void takePicture(final PictureCallback callback) {
        if (camera == null) {
            callback.onPicture(null);
            return;
        }
        try {
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap bitmap = data == null || data.length == 0 ? null
                        : BitmapFactory.decodeByteArray(data, 0, data.length);
                callback.onPicture(bitmap == null ? null : upright(bitmap));
            });
        } catch (RuntimeException e) {
            callback.onPicture(null);
        }
    }

    private Bitmap upright(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        boolean front = isFront();
        matrix.setRotate(front ? 270 : 90);
        if (front) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private boolean isFront() {
        if (cameraId < 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Starts recording video with sound to file; false when it cannot. */
    public boolean startRecord(SurfaceHolder holder, File file) {
        if (recorder != null || !open()) {
            return false;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId >= 0 ? cameraId : 0, CamcorderProfile.QUALITY_480P));
            recorder.setOrientationHint(isFront() ? 270 : 90);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            recordPath = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            stopRecord();
            return false;
        }
    }

    /** Stops recording; the file's path, or null when nothing was recorded. */
    public String stopRecord() {
        if (recorder == null) {
            return null;
        }
        String path = recordPath;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            path = null;
        }
        recorder.release();
        recorder = null;
        recordPath = null;
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
        return path;
    }

    /** The first frame of a recorded video, or null. */
    public static Bitmap firstFrame(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
    }
}
