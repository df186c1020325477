/*
 * Stand-in for the camera library's InputFaceCameraView (com.cjt2325.cameralibrary, not served here): a
 * front-camera preview (CameraInterface over android.hardware.Camera) for taking members' face photos.
 * With names shown, a row of the members' names picks whose photo is taken; the capture button hands
 * the member and the picture (null when none was taken) to the listener, and the preview stays still
 * until onResume().
 */
package com.cjt2325.cameralibrary.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.CameraInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * setMembers fills members and a row of names whose clicks set current through select. takePhoto
 * captures for members.get(current) and keeps the button disabled until the picture callback runs.
 * Only a failed picture restarts the preview here.
 */
public class InputFaceCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /** A member whose face photo is taken. */
    public static class MemberBean implements Serializable {
        private int id;
        private String name;
        private String macCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMacCode() {
            return macCode;
        }

        public void setMacCode(String macCode) {
            this.macCode = macCode;
        }
    }

    public interface OnTakePhotoListener {
        /** bitmap: the photo of member, or null when none was taken. */
        void onTakePhoto(MemberBean member, Bitmap bitmap);

        void onClose();
    }

    private final CameraInterface camera = new CameraInterface(Camera.CameraInfo.CAMERA_FACING_FRONT);
    private final SurfaceView surfaceView;
    private final HorizontalScrollView namesScroll;
    private final LinearLayout namesRow;
    private final View captureButton;
    private final List<MemberBean> members = new ArrayList<>();
    private int current;
    private OnTakePhotoListener listener;

    public InputFaceCameraView(Context context) {
        this(context, null);
    }

    public InputFaceCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        namesScroll = new HorizontalScrollView(context);
        namesRow = new LinearLayout(context);
        namesScroll.addView(namesRow);
        namesScroll.setVisibility(GONE);
        addView(namesScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        FrameLayout bottom = new FrameLayout(context);
        int padding = (int) (24 * density);
        bottom.setPadding(padding, padding, padding, padding);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        captureButton = new View(context);
        captureButton.setBackground(circle);
        captureButton.setOnClickListener(v -> takePhoto());
        int size = (int) (72 * density);
        bottom.addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        bottom.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnTakePhotoListener(OnTakePhotoListener listener) {
        this.listener = listener;
    }

    /** The members to photograph; with showName their names are listed to pick from. */
    public void setMembers(List<MemberBean> list, boolean showName) {
        members.clear();
        members.addAll(list);
        current = 0;
        namesRow.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < members.size(); i++) {
            TextView name = new TextView(getContext());
            name.setText(members.get(i).getName());
            name.setTextSize(16);
            name.setPadding(padding, padding, padding, padding);
            final int index = i;
            name.setOnClickListener(v -> select(index));
            namesRow.addView(name);
        }
        namesScroll.setVisibility(showName ? VISIBLE : GONE);
        select(0);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < namesRow.getChildCount(); i++) {
            TextView name = (TextView) namesRow.getChildAt(i);
            name.setTextColor(i == index ? Color.WHITE : Color.GRAY);
            name.setSelected(i == index);
        }
    }

    private void takePhoto() {
        if (members.isEmpty()) {
            return;
        }
        final MemberBean member = members.get(current);
        captureButton.setEnabled(false);
        camera.takePicture(bitmap -> {
            captureButton.setEnabled(true);
            if (bitmap == null) {
                camera.startPreview(surfaceView.getHolder());
            }
            if (listener != null) {
                listener.onTakePhoto(member, bitmap);
            }
        });
    }

    /** Opens the camera and (re)starts the preview. */
    public void onResume() {
        camera.startPreview(surfaceView.getHolder());
    }

    public void onPause() {
        camera.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.release();
    }
}
