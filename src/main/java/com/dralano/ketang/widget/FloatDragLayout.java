/*
 * Container the user drags around inside its parent; on release it snaps, rotated, to the nearest
 * parent edge. ACTION_DOWN records the parent's screen bounds and where the finger sits on the
 * view. ACTION_MOVE repositions using raw screen coordinates clamped to the parent. ACTION_UP or
 * ACTION_CANCEL after a drag animates to the closest edge. The dragged flag decides whether the
 * gesture is consumed or left to the base click handling.
 */
package com.dralano.ketang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FloatDragLayout extends FrameLayout {

    /**
     * Parent rectangle in screen coordinates, refreshed on every ACTION_DOWN; its left and top
     * convert raw positions into parent coordinates.
     */
    private final Rect parentBounds = new Rect();
    /**
     * Set by the first move of at least 1 px and cleared only on the next ACTION_DOWN.
     */
    private boolean dragged;
    /**
     * Finger distance from the view's top-left corner, so the view does not jump under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private float lastRawX;
    private float lastRawY;

    public FloatDragLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view moves under the finger, which would shift
        // local coordinates.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A snap animation still running is stopped so the drag starts from the current
                // position.
                animate().cancel();
                lastRawX = rawX;
                lastRawY = rawY;

                View parent = (View) getParent();
                if (null != parent) {
                    int[] parentLocation = new int[2];
                    parent.getLocationOnScreen(parentLocation);

                    parentBounds.set(parentLocation[0], parentLocation[1], parentLocation[0] + parent.getWidth(),
                            parentLocation[1] + parent.getHeight());
                }
                // Example: parent at screen (0, 100), view at (50, 200), finger at raw (70, 330)
                // gives offsets (20, 30).
                touchOffsetX = rawX - parentBounds.left - getX();
                touchOffsetY = rawY - parentBounds.top - getY();
                dragged = false;
                // The base view still sees the press for click handling; returning true keeps the
                // rest of the gesture coming here.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(rawX - lastRawX) >= 1 || Math.abs(rawY - lastRawY) >= 1) {
                    dragged = true;
                    float x = rawX - parentBounds.left - touchOffsetX;
                    float y = rawY - parentBounds.top - touchOffsetY;

                    // Clamps to the range 0 to parent size minus own size, e.g. parent width 400,
                    // view 100: x -30 becomes 0 and x 350 becomes 300; the outer max pins a view
                    // larger than its parent at 0.
                    float finalX = Math.min(Math.max(x, 0),
                            Math.max(parentBounds.width() - getWidth(), 0));
                    float finalY = Math.min(Math.max(y, 0),
                            Math.max(parentBounds.height() - getHeight(), 0));
                    // 设置新的坐标
                    setX(finalX);
                    setY(finalY);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                // Before any drag, moves fall through to the base handling.
                if (dragged) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // The four values are distances from the view centre to the top, bottom, left
                    // and right edges.
                    float centerX = getX() + getWidth() / 2.0f;
                    float toRight = parentBounds.width() - centerX;
                    float centerY = getY() + getHeight() / 2.0f;
                    float toBottom = parentBounds.height() - centerY;
                    float min = Math.min(Math.min(centerY, toBottom), Math.min(centerX, toRight));

                    float finalX;
                    float finalY;
                    float finalRotation;
                    // Ties resolve in order bottom, top, left, right. Example: parent 400x800,
                    // view 100x100 at (150, 650): centre (200, 700), distances top 700, bottom
                    // 100, left 200, right 200, so it snaps to y 700 with rotation 0.
                    if (min == toBottom) {
                        finalX = getX();
                        finalY = parentBounds.height() - getHeight();
                        finalRotation = 0;
                    } else if (min == centerY) {
                        finalX = getX();
                        finalY = 0;
                        finalRotation = 180;
                    } else if (min == centerX) {
                        finalX = 0;
                        finalY = getY();
                        finalRotation = 90;
                    } else {
                        finalX = parentBounds.width() - getWidth();
                        finalY = getY();
                        finalRotation = 270;
                    }
                    // Animates only when position or rotation would change.
                    if (finalX != getX() || finalY != getY() || finalRotation != getRotation()) {
                        // 贴边的动画
                        animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300)
                                .x(finalX).y(finalY).rotation(finalRotation).start();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Reached only when no drag happened, except for other action types, so a plain tap gets
        // the base click behaviour.
        return dragged || super.onTouchEvent(event);
    }
}
