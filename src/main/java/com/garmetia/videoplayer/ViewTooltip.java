/*
 * Builds a speech-bubble view and pins it into the target's root view, just above the target, with
 * its arrow tip at a given horizontal offset from the target's centre. The builder methods only
 * store settings; showWithOffset reads them, measures the bubble against the root, converts screen
 * positions into root coordinates, keeps the bubble inside the root's width, and tells the bubble
 * where its arrow goes. TooltipView draws a rounded box with a downward arrow behind its content,
 * and removes itself through close, either on demand or after the auto-hide delay.
 */
package com.garmetia.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 气泡提示：ViewTooltip.on(view).position(TOP)...showWithOffset(x) 在目标视图上方显示一个带箭头的气泡，
 * 箭头指向目标中点向右偏移x像素处
 */
public class ViewTooltip {
    private final View target;
    private Position position = Position.TOP;
    private View customView;
    private boolean autoHide;
    private long duration;
    private int color = 0xFFFFFFFF;

    private ViewTooltip(View target) {
        this.target = target;
    }

    public static ViewTooltip on(View target) {
        return new ViewTooltip(target);
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip customView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * @param duration milliseconds before the bubble closes itself
     */
    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Adds the bubble to the target's window.
     *
     * @param offset horizontal distance in pixels from the target's centre to the arrow's tip
     */
    public TooltipView showWithOffset(int offset) {
        TooltipView tooltip = new TooltipView(target.getContext(), color);
        if (customView != null) {
            // The custom view is the bubble's only content; without one the bubble holds no child
            // and measures to its padding alone.
            tooltip.addView(customView);
        }
        View root = target.getRootView();
        // A root that is not a ViewGroup cannot take a child, so the bubble is returned unattached
        // and close on it finds no parent.
        if (!(root instanceof ViewGroup)) {
            return tooltip;
        }
        ViewGroup rootGroup = (ViewGroup) root;
        // AT_MOST lets the bubble wrap its content up to the root's size; before the root is laid
        // out both limits are 0.
        tooltip.measure(View.MeasureSpec.makeMeasureSpec(rootGroup.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(rootGroup.getHeight(), View.MeasureSpec.AT_MOST));
        int[] targetLocation = new int[2];
        int[] rootLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        rootGroup.getLocationOnScreen(rootLocation);
        // Root-relative x of the arrow tip, e.g. target at screen x 100, root at 0, target width
        // 80, offset 20: 100 + 40 + 20 = 160.
        int anchorX = targetLocation[0] - rootLocation[0] + target.getWidth() / 2 + offset;
        int width = tooltip.getMeasuredWidth();
        // Centres the bubble on the tip, then clamps it into the root: width 120 in a 360-wide
        // root gives 160 - 60 = 100, while a tip at 20 gives -40, clamped to 0.
        int left = Math.max(0, Math.min(rootGroup.getWidth() - width, anchorX - width / 2));
        // A bubble taller than the space above the target is pinned to the root's top and then
        // overlaps the target.
        int top = Math.max(0, targetLocation[1] - rootLocation[1] - tooltip.getMeasuredHeight());
        // Arrow x within the bubble: 160 - 100 = 60 in the centred case, 20 - 0 = 20 when clamped,
        // so the tip still points at the anchor.
        tooltip.setArrowX(anchorX - left);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = left;
        params.topMargin = top;
        rootGroup.addView(tooltip, params);
        if (autoHide) {
            // The delayed close finds no parent and does nothing if the bubble was already closed
            // by hand.
            tooltip.postDelayed(tooltip::close, duration);
        }
        return tooltip;
    }

    public enum Position {
        TOP
    }

    /**
     * The bubble: its content over a rounded rectangle with a downward arrow at the bottom.
     */
    public static class TooltipView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float arrowSize;
        private final float corner;
        private float arrowX;

        TooltipView(Context context, int color) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are given in dp and turned into pixels, e.g. 12 px arrow and 8 px corners at
            // density 2.
            arrowSize = 6 * density;
            corner = 4 * density;
            paint.setColor(color);
            // FrameLayout skips onDraw by default, which would leave the bubble's shape undrawn.
            setWillNotDraw(false);
            // Bottom padding keeps the content inside the rectangle and off the arrow strip.
            setPadding(0, 0, 0, (int) arrowSize);
        }

        void setArrowX(float arrowX) {
            this.arrowX = arrowX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float bottom = getHeight() - arrowSize;
            // Keeps the arrow's base between the rounded corners: width 120, corner 8, arrow 12
            // limits x to 20..100.
            float x = Math.max(corner + arrowSize, Math.min(getWidth() - corner - arrowSize, arrowX));
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), bottom), corner, corner, Path.Direction.CW);
            path.moveTo(x - arrowSize, bottom);
            path.lineTo(x, getHeight());
            path.lineTo(x + arrowSize, bottom);
            path.close();
            canvas.drawPath(path, paint);
            // The shape is drawn first so the children, painted after onDraw, sit on top of it.
            super.onDraw(canvas);
        }

        /**
         * Removes the bubble; closing it twice is harmless.
         */
        public void close() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
