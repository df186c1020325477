/*
 * Stand-in for BubbleLayout (com.daasuu.bl, not served here): a FrameLayout drawn as a white bubble
 * whose arrow points left from a given height.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws its rounded body and left arrow in onDraw, and pads the left edge so children clear the
 * arrow. Unlike the library, it ignores the bl_ XML attributes, so size, colour and direction stay
 * fixed.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 4 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + (int) arrowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    /** Distance of the arrow from the bubble's top edge. */
    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(arrowWidth, 0, getWidth(), getHeight()), cornersRadius, cornersRadius,
                Path.Direction.CW);
        path.moveTo(arrowWidth, arrowPosition);
        path.lineTo(0, arrowPosition + arrowHeight / 2);
        path.lineTo(arrowWidth, arrowPosition + arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
