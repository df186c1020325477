/*
 * Lets the user pan and pinch-zoom a bitmap behind a fixed square frame and crops the framed part.
 * fitImage lays out the frame and resets imageMatrix whenever the bitmap or the view size changes.
 * Drags feed move and the scale detector feeds zoom; both post onto the same matrix, then call
 * keepFrameCovered to push the image back over the frame. onDraw dims everything outside the
 * frame, and clip maps the frame back through the inverted matrix into bitmap pixels.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.dralano.ketang.util.DensityUtil;

/**
 * 图片裁剪视图：中间为正方形裁剪框，图片可拖动、双指缩放，始终铺满裁剪框；clip()取出框内的图片
 */
public class ClipImageView extends AppCompatImageView {
    private static final float MAX_SCALE_TIMES = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final int framePadding;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    /**
     * This is the scale at which the bitmap just covers the frame, and zoom never goes below it.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Holds the finger count of the previous event and is reset to 0 when a gesture ends, so the
     * next event re-anchors the drag.
     */
    private int lastPointerCount;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with imageMatrix as set instead of refitting
        // the image itself.
        setScaleType(ScaleType.MATRIX);
        framePadding = DensityUtil.dp2px(context, 20);
        maskPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Places the square frame in the middle of the view and scales the picture so it just covers
     * the frame, centred on it.
     */
    private void fitImage() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The side is the shorter view side minus the padding on both edges, never below 1; a
        // 1080x1920 view with 60px padding gives a 960px frame at (60,480).
        float side = Math.max(1, Math.min(width, height) - 2 * framePadding);
        float left = (width - side) / 2;
        float top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);
        if (bitmap == null) {
            return;
        }
        // The larger ratio makes the shorter bitmap side fill the frame; a 2000x1000 bitmap and a
        // 960 frame give 0.96, so the image is 1920 wide.
        minScale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Only the x scale is read; it equals the overall scale because every scale posted here is
        // equal on both axes and nothing rotates.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // Keeps the scale between covering the frame and four times that.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, scale * factor));
        // Posting the ratio target/scale about the focus point keeps the pixel under the fingers
        // in place while the total scale becomes target.
        imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepFrameCovered();
    }

    private void move(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepFrameCovered();
    }

    /**
     * Shifts the picture back so that no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Each axis gets at most one shift, closing a gap at the left or top edge first, otherwise
        // at the right or bottom. Because the scale stays at or above minScale, the image is at
        // least frame-sized, so one shift covers the frame.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees each event first, and the same events also drive the drag below,
        // so a pinch both zooms and pans with the centre of the fingers.
        scaleDetector.onTouchEvent(event);
        // The drag follows the centre of all fingers; a change in finger count restarts it.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Re-anchoring when a finger is added or lifted keeps the jump in the averaged position
        // from being applied as a drag.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        // Darkens everything outside the frame.
        maskPath.reset();
        // With EVEN_ODD filling, the frame rectangle inside the full-view rectangle becomes a
        // hole, so only the area around it is darkened.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * @return the part of the picture inside the frame, at the picture's own resolution; null
     * before a picture is set or laid out
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frame);
        // The inverse maps the frame's view coordinates into bitmap pixels, and the rounded edges
        // are then clamped to the bitmap.
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
