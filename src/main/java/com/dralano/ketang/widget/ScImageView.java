/*
 * Displays a courseware picture and lets it be rotated in 90° steps. loadImage fills the view with
 * a center-cropped image and reports load failures to an optional listener. rotateImage moves the
 * stored angle on by one step, announces the rotation over the websocket client in edit mode, and
 * reloads the same picture, fitted to the view, through the nested rotating transformation. The
 * view counts as interactive only once it holds a drawable.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.OptionSource;

/**
 * 课件图片控件
 */
public class ScImageView extends AppCompatImageView implements ScaleLayout.Zoomable {

    public ScImageView(Context context) {
        super(context);
    }

    public ScImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isInteractive() {
        // No drawable, because nothing has loaded yet or the load failed, means no interaction.
        return getDrawable() != null;
    }

    /**
     * 图片旋转变换
     */
    public class RotateTransformation extends BitmapTransformation {

        static final int ROTATE_0 = 0;
        static final int ROTATE_90 = 90;
        static final int ROTATE_180 = 180;
        static final int ROTATE_270 = 270;
        private float angle = 0f;

        public RotateTransformation(Context context) {
            this(context, RotateTransformation.ROTATE_90);
        }

        public RotateTransformation(Context context, float angle) {
            super(context);
            this.angle = angle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            // Positive angles turn the image clockwise on screen, because y grows downward.
            matrix.postRotate(angle);
            // filter true smooths the rotated pixels. outWidth, outHeight and the pool are not
            // used, and a 90 or 270 degree turn swaps the bitmap's width and height.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            // The angle is part of the id, so Glide caches each rotation separately instead of
            // reusing the result for another angle.
            return getClass().getName() + angle;
        }
    }

    /**
     * Current angle, kept between rotateImage calls; starts at 0.
     */
    private int rotation = RotateTransformation.ROTATE_0;
    private OnLoadListener loadListener;

    /**
     * 图片旋转功能
     */
    public void rotateImage(int courseRecordId, CourseContent courseWareBean, boolean isEdit) {
        // Each call steps the angle back by 90: 0 → 270 → 180 → 90 → 0. With the clockwise matrix,
        // the picture turns a quarter counter-clockwise per call. An angle other than the four
        // constants is left as it is.
        switch (rotation) {
            case RotateTransformation.ROTATE_0:
                rotation = RotateTransformation.ROTATE_270;
                break;
            case RotateTransformation.ROTATE_90:
                rotation = RotateTransformation.ROTATE_0;
                break;
            case RotateTransformation.ROTATE_180:
                rotation = RotateTransformation.ROTATE_90;
                break;
            case RotateTransformation.ROTATE_270:
                rotation = RotateTransformation.ROTATE_180;
                break;
        }
        if (isEdit) {
            // Only in edit mode is the rotation announced, with the course record id and the
            // content's id. The send happens before the reload starts.
            WebSocketClient2.getInstance().send(new OptionSource(courseRecordId, courseWareBean.getId()));
        }
        Glide.with(getContext())
                .load(courseWareBean.getPicUrl())
                .fitCenter()
                .transform(new RotateTransformation(getContext(), rotation))
                .into(this);
    }

    public void loadImage(CourseContent courseWareBean) {
        Glide.with(getContext())
                .load(courseWareBean.getPicUrl())
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed();
                        }
                        // false lets Glide carry out its usual error handling after the listener
                        // has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // false lets Glide put the image into this view as usual.
                        return false;
                    }
                })
                .into(this);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;

    }

    public interface OnLoadListener {
        void onLoadFailed();
    }
}
