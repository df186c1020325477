package com.garmetia.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

/**
 * 带标记的进度条：在轨道上按每个标记的时间点画一个小圆点，颜色区分提问、重点和拓展
 */
public class MarkSeekBar extends AppCompatSeekBar {
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markRadius;
    private List<Mark> mMarks;

    public MarkSeekBar(Context context) {
        this(context, null);
    }

    public MarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        markRadius = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * The list is kept, not copied: later changes to it show at the next draw.
     */
    public void setmMarks(List<Mark> marks) {
        this.mMarks = marks;
        invalidate();
    }

    /**
     * @return x of the track's start inside this view
     */
    public float getPointX_Start() {
        return getPaddingLeft();
    }

    /**
     * @return length of the track the marks are drawn on
     */
    public int getDrawMarkLineWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        if (mMarks == null || mMarks.isEmpty() || max <= 0) {
            return;
        }
        int lineWidth = getDrawMarkLineWidth();
        float y = getHeight() / 2f;
        for (Mark mark : mMarks) {
            // The progress is in milliseconds, a mark's script time in seconds.
            float fraction = Math.max(0f, Math.min(1f, mark.getScriptTime() * 1000f / max));
            markPaint.setColor(colorOf(mark.getType()));
            canvas.drawCircle(getPointX_Start() + lineWidth * fraction, y, markRadius, markPaint);
        }
    }

    private static int colorOf(int type) {
        if (type == Mark.KEY_POINT) {
            return 0xFFEB5757;
        } else if (type == Mark.INTEREST_POINT) {
            return 0xFF27AE60;
        }
        return 0xFFF2994A;
    }
}
