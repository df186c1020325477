/*
 * Draws a full background ring and, over it, a round-capped arc whose sweep is the stored
 * percentage of 360 degrees. setPercent clamps the value and invalidates. onDraw then recomputes
 * the square arc bounds from the current size on each pass.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

/**
 * 圆环进度：灰色底环上从12点方向顺时针画出百分比对应的蓝色圆弧
 */
public class CirclePercentView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int percent;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share this stroke width, and onDraw reads it back from ringPaint to inset
        // the arc.
        float strokeWidth = DensityUtil.dp2px(context, 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.CK));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.CA));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the largest centred square and is inset by half the stroke so the stroke
        // stays inside the view; a 200x100 view with a 4px stroke gives bounds from (52,2) to
        // (148,98).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        if (percent > 0) {
            // -90 degrees is twelve o'clock, so 25 percent sweeps 90 degrees clockwise from the
            // top.
            canvas.drawArc(arcRect, -90, 360f * percent / 100, false, arcPaint);
        }
    }
}
