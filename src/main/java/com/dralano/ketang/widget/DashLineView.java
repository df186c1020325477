/*
 * Fills the view's width with filled parallelograms in two alternating colours, spaced by a 16dp
 * dash plus a 6dp gap. onDraw rebuilds one reused path for each shape and draws it before moving
 * to the next.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

/**
 * 彩色虚线（信封边样式）：红蓝两色的斜向短线交替铺满整个宽度
 */
public class DashLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int dashWidth;
    private final int gapWidth;
    private final int[] colors;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dashWidth = DensityUtil.dp2px(context, 16);
        gapWidth = DensityUtil.dp2px(context, 6);
        colors = new int[]{ContextCompat.getColor(context, R.color.light_red),
                ContextCompat.getColor(context, R.color.CA)};
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each dash leans right by the view's height; the colours alternate, starting with red.
        int index = 0;
        // Starting at minus the height puts the first shape's lower-left corner off-screen, so its
        // slanted edge still reaches the left border. With height 10 and a 48+18 step, shapes
        // start at x=-10, 56, 122 and so on until x passes the width.
        for (int x = -height; x < width; x += dashWidth + gapWidth) {
            path.reset();
            path.moveTo(x + height, 0);
            path.lineTo(x + height + dashWidth, 0);
            path.lineTo(x + dashWidth, height);
            path.lineTo(x, height);
            path.close();
            // The running index modulo two picks red for even shapes and the second colour for odd
            // ones.
            paint.setColor(colors[index % colors.length]);
            canvas.drawPath(path, paint);
            index++;
        }
    }
}
