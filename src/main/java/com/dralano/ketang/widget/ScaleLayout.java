/*
 * Zooms and pans everything drawn in this FrameLayout through one Matrix that onDraw concatenates
 * onto the canvas. Pinch and double-tap work only while a visible Zoomable child reports itself
 * interactive; scale stays between 1 and 5, and fitToBounds centres or pins the content after each
 * scale step. One-finger or multi-finger drags in onTouchEvent move only along axes where the
 * content is at least as large as the view, then clampTranslation pulls edges back. The invalidate
 * override notifies scalingListener on every matrix change, while transListener gets the settled
 * values when a gesture, pinch or ZoomAnimator run ends; all touches are swallowed during an
 * animation.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dralano.ketang.bean.ScaleTransBean;

public class ScaleLayout extends FrameLayout {
    /**
     * Receives the settled transform: on ACTION_UP or ACTION_CANCEL, at the end of a pinch, and
     * when a zoom animation finishes.
     */
    private TransformListener transListener;//获取平移和缩放的变化
    /**
     * Called from invalidate only when matrix differs from lastMatrix, so it sees each
     * intermediate step.
     */
    private TransformListener scalingListener;//获取平移和缩放的变化
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private Matrix matrix, lastMatrix;//图片变化的记录，以及上一次图片变化的记录
    private boolean dragging;//判断用户是否正在拖动
    /**
     * True while a ZoomAnimator runs; it blocks new animations and all touch dispatch.
     */
    private boolean animating;
    private float lastFocusX, lastFocusY;//最后触摸焦点位置
    private boolean zoomEnabled = true;
    /**
     * Recomputed on each dispatched event; it gates pinch handling and double-tap zoom.
     */
    private boolean childInteracting;
    /**
     * Double-tap toggles between doubleTapScale and minScale.
     */
    private final float maxScale = 5f, minScale = 1f, doubleTapScale = 2.5f;
    /**
     * A change in finger count resets the drag base so the shift in the average focus is not
     * applied as a pan.
     */
    private int lastPointerCount;//最后一次触摸点的数量
    private int touchSlop;

    public ScaleLayout(Context context) {
        super(context);
        init();
    }

    private RectF getMatrixRectF() {
        RectF rectF = new RectF();
        // The view bounds mapped through matrix give where the content now appears; for example,
        // scale 2 about the origin on a 100x100 view gives (0,0,200,200).
        rectF.set(0, 0, getWidth(), getHeight());
        matrix.mapRect(rectF);
        return rectF;
    }

    private void animateZoom(float focusX, float focusY, float targetScale) {
        // A request made while an animation runs is dropped, not queued.
        if (!animating) {
            animating = true;
            postDelayed(new ZoomAnimator(focusX, focusY, targetScale), 10);
        }
    }

    private boolean hasInteractiveChild() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A child counts only if it implements Zoomable, is VISIBLE and reports isInteractive.
            if (child instanceof Zoomable && child.getVisibility() == VISIBLE && ((Zoomable) child).isInteractive()) {
                return true;
            }
        }
        return false;
    }

    private void fitToBounds() {
        RectF rectF = getMatrixRectF();
        float deltaX = 0, deltaY = 0;
        int width = getWidth();
        int height = getHeight();
        // 缩放后图片的width大于等于原View的width的处理逻辑
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }
        //缩放后图片的height大于等于原View的height的处理逻辑
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }
        //缩放后图片的width小于原View的width的处理逻辑
        if (rectF.width() < width) {
            deltaX = width / 2f - rectF.right + rectF.width() / 2f;
        }
        //缩放后图片的Height小于原View的Height的处理逻辑
        if (rectF.height() < height) {
            deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
        }
        //把计算好的位移设置到Matrix，用来更改View的变化
        matrix.postTranslate(deltaX, deltaY);
    }

    private void clampTranslation(boolean checkX, boolean checkY) {
        // Unlike fitToBounds it never centres; it only pulls back edges on the axes the caller
        // names, which are the axes the drag was allowed to move.
        RectF rectF = getMatrixRectF();
        float deltaX = 0, deltaY = 0;
        int width = getWidth();
        int height = getHeight();
        //图片在纵轴方向的处理逻辑
        if (rectF.top > 0 && checkY) {
            deltaY = -rectF.top;
        }
        if (rectF.bottom < height && checkY) {
            deltaY = height - rectF.bottom;
        }
        //图片在横轴方向的处理逻辑
        if (rectF.left > 0 && checkX) {
            deltaX = -rectF.left;
        }
        if (rectF.right < width && checkX) {
            deltaX = width - rectF.right;
        }
        //把计算好的位移设置到Matrix，用来更改View的变化
        matrix.postTranslate(deltaX, deltaY);
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A ViewGroup with no background normally skips onDraw; a transparent drawable ensures
        // onDraw, which applies matrix, is called.
        if (getBackground() == null) {
            setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));//透明背景
        }
        matrix = new Matrix();
        lastMatrix = new Matrix(matrix);
        //设置捏合手势的监听
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector sd) {
                float scale = sd.getScaleFactor();
                // NaN or infinite factors are ignored and the event is reported unhandled.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    return false;
                }
                float currentScale = getScale();
                // Scaling goes on only if it moves away from a limit not yet reached, and the
                // factor is clipped so the product lands exactly on the bound: at 4.5 a factor of
                // 1.2 would give 5.4, so it becomes 5 / 4.5, about 1.111, ending at 5.0.
                if ((currentScale < maxScale && scale > 1f) || (currentScale > minScale && scale < 1f)) {
                    if (currentScale * scale < minScale) {
                        scale = minScale / currentScale;
                    }
                    if (currentScale * scale > maxScale) {
                        scale = maxScale / currentScale;
                    }
                    //把计算好的缩放比设置到Matrix，用来更改View的变化
                    matrix.postScale(scale, scale, sd.getFocusX(), sd.getFocusY());
                    fitToBounds();
                    invalidate();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (transListener != null) {
                    transListener.onTransformChanged(new ScaleTransBean(getTransX(), getTransY(), getScale()));
                }
            }
        });
        //设置双击手势的监听
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // childInteracting comes from the latest dispatchTouchEvent. Below 2.5 the target
                // is 2.5, otherwise 1; for example, 1 goes to 2.5 and 3 goes back to 1.
                if (zoomEnabled && childInteracting) {
                    float x = event.getX();
                    float y = event.getY();
                    float targetScale = getScale() < doubleTapScale ? doubleTapScale : minScale;
                    animateZoom(x, y, targetScale);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                callOnClick();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super means neither this view nor its children see
        // touches until the animation ends.
        if(animating){
            return true;
        }
        childInteracting = hasInteractiveChild();
        if (childInteracting) {
            // With two or more fingers the parent is blocked from intercepting, so it cannot take
            // the pinch. The scale detector is fed before super, so it sees every event, including
            // those a child consumes.
            if (ev.getPointerCount() > 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected float getScale() {//获取当前缩放比例
        // Every postScale here uses equal x and y factors, so MSCALE_X stands for the whole scale.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    protected float getTransX() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    protected float getTransY() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Framework calls with an unchanged matrix return here without notifying; a change is
        // copied into lastMatrix first, so each new state is reported once.
        if (matrix.equals(lastMatrix)) {
            return;
        }
        lastMatrix.set(matrix);
        if (scalingListener != null) {
            scalingListener.onTransformChanged(new ScaleTransBean(getTransX(), getTransY(), getScale()));
        }
    }

    public void resetZoom() {
        if (getScale() != minScale) {
            // Scales about the top-left corner, and fitToBounds recentres each step; nothing
            // happens when already at 1.
            animateZoom(0, 0, minScale);//调用相对view的x，y轴原点进行缩放
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix is concatenated before super, so the background and children drawn after it
        // are transformed as well.
        canvas.concat(matrix);
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {//主要作用就是判断是否需要拦截触摸事件，
        RectF rectF = getMatrixRectF();
        // While the content is larger than the view on either axis, every touch is taken from the
        // children for panning here, and the parent is barred from intercepting.
        if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //把触摸事件交给手势检测器处理
        if (gestureDetector.onTouchEvent(event)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        //获取当前变换后的区域
        RectF rectF = getMatrixRectF();
        float totalX = 0;
        float totalY = 0;
        //获取触摸点坐标之和
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            totalX += event.getX(i);
            totalY += event.getY(i);
        }
        float focusX = totalX / pointerCount;
        float focusY = totalY / pointerCount;

        if (lastPointerCount != pointerCount) {
            dragging = false;
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
        lastPointerCount = pointerCount;
        //根据当前手势做出响应
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the count makes the next gesture start with a fresh focus and the drag
                // flag cleared.
                lastPointerCount = 0;
                if (transListener != null) {
                    transListener.onTransformChanged(new ScaleTransBean(getTransX(), getTransY(), getScale()));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //处理拖动的相关逻辑
                float deltaX = focusX - lastFocusX;
                float deltaY = focusY - lastFocusY;
                if (!dragging) {
                    // The distance is from the previous move event, since the base focus is
                    // updated after every move; with slop 8, a step of (6,8) measures 10 and
                    // starts the drag, which then lasts until the pointer count changes.
                    dragging = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) > touchSlop;
                }
                if (dragging) {
                    // Panning on an axis is allowed only when the content fills or exceeds the
                    // view on that axis; otherwise that delta is dropped.
                    boolean checkX = rectF.width() >= getWidth();
                    if (!checkX) deltaX = 0;
                    boolean checkY = rectF.height() >= getHeight();
                    if (!checkY) deltaY = 0;
                    //把计算好的位移设置到Matrix，用来更改View的变化
                    matrix.postTranslate(deltaX, deltaY);
                    clampTranslation(checkX, checkY);
                    invalidate();
                }
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
        }
        return true;
    }

    public void setOnScaleTransListener(TransformListener transListener) {//设置缩放和平移的监听
        this.transListener = transListener;
    }

    public void setOnScalingTransListener(TransformListener transListener) {//设置缩放和平移的监听
        this.scalingListener = transListener;
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface Zoomable {
        boolean isInteractive();
    }

    public interface TransformListener {
        void onTransformChanged(ScaleTransBean scaleTransBean);
    }

    private class ZoomAnimator implements Runnable {
        /**
         * Each step multiplies the scale by 1.06 when zooming in or 0.94 when zooming out, every
         * 10 ms.
         */
        private float scaleStep = 1;
        private float focusX, focusY, targetScale;

        public ZoomAnimator(float focusX, float focusY, float targetScale) {
            this.focusX = focusX;
            this.focusY = focusY;
            this.targetScale = targetScale;
            scaleStep = getScale() > targetScale ? 0.94f : 1.06f;
        }

        @Override
        public void run() {
            matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            fitToBounds();
            invalidate();
            float currentScale = getScale();
            // Comparing scaleStep with minScale (1) tells the direction: zooming in runs while
            // below the target, and zooming out runs while above 1. For example, 1 to 2.5 takes 16
            // steps, since 1.06^16 ≈ 2.54.
            if ((scaleStep > minScale && currentScale < targetScale) || (scaleStep < minScale && currentScale > minScale)) {
                postDelayed(this, 10);
            } else {
                //最终的缩放比例和目标缩放比例的补差处理
                float deltaScale = targetScale / currentScale;
                matrix.postScale(deltaScale, deltaScale, focusX, focusY);
                fitToBounds();
                invalidate();
                // Clearing the flag lets touches through again and allows the next animation.
                animating = false;

                //通知最终的缩放和平移结果
                if (transListener != null) {
                    transListener.onTransformChanged(new ScaleTransBean(getTransX(), getTransY(), getScale()));
                }
            }
        }
    }
}
