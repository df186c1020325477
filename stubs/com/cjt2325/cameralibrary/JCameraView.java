/*
 * Stand-in for the camera library's JCameraView (com.cjt2325.cameralibrary, not served here): a camera
 * preview (CameraInterface over android.hardware.Camera) with a capture button: a click takes a picture,
 * a long press records a video until released (as the features allow). With a custom preview each result goes to the
 * CaptureResultListener at once; otherwise a picture is shown with confirm and retake, and the
 * confirmed picture (or a recording) goes to the JCameraListener. The return button quits.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.callback.CaptureResultListener;
import com.cjt2325.cameralibrary.callback.JCameraListener;

import java.io.File;

/**
 * The capture button's click, long-press and touch handlers share state. A long press starts a
 * recording, which ends on release, on onPause, or when the posted stopRecording runnable fires
 * after ten seconds. While the confirm bar is shown, a non-null capturedPhoto keeps onResume from
 * restarting the preview. The features value gates the click and the long press, and customPreview
 * picks which of the two listeners gets each result.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final int FEATURE_ONLY_CAPTURE = 0x101;
    private static final int FEATURE_ONLY_RECORDER = 0x102;
    private static final long MIN_RECORD_MS = 1500;
    /**
     * This limit is fixed here, whereas the library reads the longest recording from its
     * duration_max XML attribute, which defaults to ten seconds.
     */
    private static final long MAX_RECORD_MS = 10000;

    private final CameraInterface camera = new CameraInterface(Camera.CameraInfo.CAMERA_FACING_BACK);
    private final SurfaceView surfaceView;
    private final ImageView photoView;
    private final TextView tipView;
    private final View captureButton;
    private final View returnButton;
    private final LinearLayout confirmBar;
    private int features = 0x103;
    private boolean customPreview;
    private CaptureResultListener captureResultListener;
    private JCameraListener jCameraListener;
    private Bitmap capturedPhoto;
    private boolean recording;
    private long recordStart;
    private final Runnable stopRecording = this::stopRecord;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setVisibility(GONE);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        bottom.addView(tipView);

        FrameLayout buttons = new FrameLayout(context);
        int size = (int) (72 * density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        captureButton = new View(context);
        captureButton.setBackground(circle);
        captureButton.setOnClickListener(v -> {
            if (features != FEATURE_ONLY_RECORDER) {
                takePicture();
            }
        });
        captureButton.setOnLongClickListener(v -> {
            if (features != FEATURE_ONLY_CAPTURE) {
                startRecord();
            }
            return true;
        });
        captureButton.setOnTouchListener(this::onCaptureTouch);
        buttons.addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));
        returnButton = textButton(context, "返回", v -> {
            if (jCameraListener != null) {
                jCameraListener.quit();
            }
        });
        buttons.addView(returnButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        confirmBar = new LinearLayout(context);
        confirmBar.addView(textButton(context, "重拍", v -> retake()),
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        confirmBar.addView(textButton(context, "确定", v -> confirmPhoto()),
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        confirmBar.setVisibility(GONE);
        buttons.addView(confirmBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int padding = (int) (24 * density);
        buttons.setPadding(padding, padding, padding, padding);
        bottom.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setFeatures(features);
    }

    private static TextView textButton(Context context, String text, OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }

    /** 0x101 (257): capture only; 0x102 (258): record only; 0x103 (259): both. */
    public void setFeatures(int features) {
        this.features = features;
        tipView.setText(features == FEATURE_ONLY_CAPTURE ? "轻触拍照"
                : features == FEATURE_ONLY_RECORDER ? "长按摄像" : "轻触拍照，长按摄像");
    }

    /** With a custom preview the caller shows the result: it goes to the CaptureResultListener at once. */
    public void setCustomPreview(boolean customPreview) {
        this.customPreview = customPreview;
    }

    public void setCaptureResultListener(CaptureResultListener captureResultListener) {
        this.captureResultListener = captureResultListener;
    }

    public void setJCameraListener(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void onResume() {
        if (capturedPhoto == null) {
            camera.startPreview(surfaceView.getHolder());
        }
    }

    public void onPause() {
        removeCallbacks(stopRecording);
        recording = false;
        camera.release();
    }

    /** Also called with null when the camera may be opened (e.g. once permission is granted). */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera.startPreview(holder != null ? holder : surfaceView.getHolder());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        onPause();
    }

    /** Releasing the button ends a recording. */
    private boolean onCaptureTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recording) {
            stopRecord();
        }
        return false;
    }

    private void takePicture() {
        captureButton.setEnabled(false);
        camera.takePicture(bitmap -> {
            captureButton.setEnabled(true);
            if (bitmap == null) {
                tipView.setText("拍照失败");
                camera.startPreview(surfaceView.getHolder());
            } else if (customPreview) {
                camera.startPreview(surfaceView.getHolder());
                if (captureResultListener != null) {
                    captureResultListener.captureSuccess(bitmap);
                }
            } else {
                capturedPhoto = bitmap;
                photoView.setImageBitmap(bitmap);
                photoView.setVisibility(VISIBLE);
                showConfirm(true);
            }
        });
    }

    private void showConfirm(boolean show) {
        confirmBar.setVisibility(show ? VISIBLE : GONE);
        captureButton.setVisibility(show ? GONE : VISIBLE);
        returnButton.setVisibility(show ? GONE : VISIBLE);
        tipView.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    private void retake() {
        capturedPhoto = null;
        photoView.setImageBitmap(null);
        photoView.setVisibility(GONE);
        showConfirm(false);
        camera.startPreview(surfaceView.getHolder());
    }

    private void confirmPhoto() {
        Bitmap photo = capturedPhoto;
        capturedPhoto = null;
        if (photo != null && jCameraListener != null) {
            jCameraListener.captureSuccess(photo);
        }
    }

    private void startRecord() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        if (camera.startRecord(surfaceView.getHolder(), file)) {
            recording = true;
            recordStart = SystemClock.elapsedRealtime();
            tipView.setText("录制中");
            postDelayed(stopRecording, MAX_RECORD_MS);
        }
    }

    private void stopRecord() {
        removeCallbacks(stopRecording);
        if (!recording) {
            return;
        }
        recording = false;
        String path = camera.stopRecord();
        setFeatures(features);
        if (path == null || SystemClock.elapsedRealtime() - recordStart < MIN_RECORD_MS) {
            if (path != null) {
                new File(path).delete();
            }
            tipView.setText("录制时间过短");
            return;
        }
        Bitmap firstFrame = CameraInterface.firstFrame(path);
        if (customPreview) {
            if (captureResultListener != null) {
                captureResultListener.recordSuccess(path, firstFrame);
            }
        } else if (jCameraListener != null) {
            // This is called as soon as recording stops. The library instead loops the video with
            // cancel and confirm buttons first, and calls recordSuccess only on confirm.
            jCameraListener.recordSuccess(path, firstFrame);
        }
    }
}
