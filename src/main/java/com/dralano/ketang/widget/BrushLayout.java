/*
 * Draws freehand lines over the children of a ScaleLayout and keeps them as DrawLine objects whose
 * points are in unscaled content coordinates. In brush mode the view takes every touch away from
 * its children and its parents. A down starts a line, a move adds a point once it passes the touch
 * slop, and an up or cancel ends the line, with each point and the finished list reported to the
 * listeners. Remote points are merged into lines by id, and setLineList replaces the whole set.
 * Each draw renders all lines into an offscreen bitmap so that eraser lines can clear earlier
 * strokes, and that bitmap is drawn over the children.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.DrawLine;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class BrushLayout extends ScaleLayout {

    public interface OnDrawLineListener {
        /**
         * Receives the view's own live line list, not a copy, after a local line ends or a remote
         * end point arrives.
         */
        void onLinesChanged(List<DrawLine> lineList);
    }

    public interface OnDrawingPointListener {
        /**
         * Receives each local point as soon as it is accepted, so a stroke can be passed on while
         * it is being drawn.
         */
        void onPointDrawn(DrawLine.DrawPoint point);
    }

    private final List<DrawLine> lines = new ArrayList<>();
    private Paint linePaint, eraserPaint;
    private Path path;
    private DrawLine currentLine;
    private OnDrawLineListener drawLineListener;
    private OnDrawingPointListener drawPointListener;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private boolean brushMode;
    private boolean eraserMode;
    private int lineColor;
    /**
     * Highest line id handed out so far; startLine pre-increments it, and setLineList sets it to
     * the id of the last given line.
     */
    private long lastLineId;
    /**
     * Minimum movement, in screen pixels, before a move adds a point.
     */
    private int touchSlop;

    public BrushLayout(Context context) {
        super(context);
        init();
    }

    public BrushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(5);
        // The eraser copies the round stroke style of the line paint but clears pixels with a
        // 40-pixel stroke instead of drawing.
        eraserPaint = new Paint(linePaint);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStrokeWidth(40);
        lineColor = ContextCompat.getColor(getContext(), R.color.CC);
        linePaint.setColor(lineColor);
        path = new Path();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void startLine(DrawLine.DrawPoint point) {
        // Each line takes the current color and eraser flag, so later setLineColor or useEraser
        // calls do not change it.
        currentLine = new DrawLine(++lastLineId, lineColor, eraserMode);
        currentLine.setStartTime();
        lines.add(currentLine);
        currentLine.addPoint(point);
        invalidate();
        if (drawPointListener != null) {
            drawPointListener.onPointDrawn(point);
        }
    }

    private void extendLine(DrawLine.DrawPoint point) {
        // Moves that arrive without a started line are dropped.
        if (currentLine == null || currentLine.getPointList().isEmpty()) return;
        DrawLine.DrawPoint lastPoint = currentLine.getPointList().get(currentLine.getPointList().size() - 1);
        // Dividing the slop by the scale keeps it constant on screen; with a slop of 16 px at
        // scale 2, a move must go more than 8 content units in x or in y to be kept.
        if (Math.abs(lastPoint.getX() - point.getX()) <= touchSlop / getScale()
                && Math.abs(lastPoint.getY() - point.getY()) <= touchSlop / getScale()) return;
        currentLine.addPoint(point);
        invalidate();
        if (drawPointListener != null) {
            drawPointListener.onPointDrawn(point);
        }
    }

    private void finishLine() {
        if (currentLine != null) {
            // The listener is told once per line; an up with no started line reports nothing.
            currentLine = null;
            if (drawLineListener != null) {
                drawLineListener.onLinesChanged(lines);
            }
        }
    }

    private float toCanvasX(float pointX) {
        // Removes the translation and then the scale; for example screen x 300 with transX 100 and
        // scale 2 gives 100.
        return (pointX - getTransX()) / getScale();
    }

    private float toCanvasY(float pointY) {
        return (pointY - getTransY()) / getScale();
    }

    private boolean handleTouch(MotionEvent event) {
        DrawLine.DrawPoint point = new DrawLine.DrawPoint(toCanvasX(event.getX()), toCanvasY(event.getY()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startLine(point);
                break;
            case MotionEvent.ACTION_MOVE:
                extendLine(point);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                finishLine();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn outside brush mode when there are no lines, but existing lines stay
        // visible after brush mode ends.
        if (!brushMode && lines.isEmpty()) return;
        // Rebuilt only when the view size changes; the old bitmap is recycled before a new one is
        // made.
        if (cacheBitmap == null || cacheBitmap.getWidth() != getWidth()
                || cacheBitmap.getHeight() != getHeight()) {
            // The cache bitmap is sized to the view, and rebuilt when the view size changes.
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            if (cacheCanvas == null) {
                cacheCanvas = new Canvas();
            }
            cacheCanvas.setBitmap(cacheBitmap);
        }
        // Clearing first means the bitmap holds exactly the current lines on every frame.
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (DrawLine line : lines) {
            int pointCount = line.getPointList().size();
            if (pointCount > 0) {
                Paint paint;
                if (line.isEraser()) {
                    paint = eraserPaint;
                } else {
                    paint = linePaint;
                    // All non-eraser lines share one paint, so it is recolored for each line.
                    paint.setColor(line.getColor());
                }
                path.reset();
                for (int i = 0; i < pointCount; i++) {
                    DrawLine.DrawPoint point = line.getPointList().get(i);
                    if (i == 0) {
                        path.moveTo(point.getX(), point.getY());
                    } else {
                        DrawLine.DrawPoint prePoint = line.getPointList().get(i - 1);
                        // Each segment is a quadratic curve with the previous point as control and
                        // the midpoint to the current point as end, which smooths corners; the
                        // lineTo after the loop then reaches the real last point.
                        path.quadTo(prePoint.getX(), prePoint.getY(),
                                (prePoint.getX() + point.getX()) / 2.0f, (prePoint.getY() + point.getY()) / 2.0f);
                    }
                }
                DrawLine.DrawPoint lastPoint = line.getPointList().get(pointCount - 1);
                path.lineTo(lastPoint.getX(), lastPoint.getY());
                cacheCanvas.drawPath(path, paint);
            }
        }
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (brushMode) {
            // Keeps parents from intercepting the stroke; children get no touches while brush mode
            // is on.
            getParent().requestDisallowInterceptTouchEvent(true);
            return handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<DrawLine> getLineList() {
        // Returns a new list, but it holds the same DrawLine objects.
        return new ArrayList<>(lines);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cacheCanvas != null) {
            cacheCanvas = null;
        }
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        // Detaching discards the bitmap and all lines, so a reattached view starts empty.
        lines.clear();
        path.reset();
    }

    /**
     * 主动清空整个画布，即主动清除所有笔迹
     *
     * @return true:操作成功
     */
    public boolean clearLines() {
        if (!lines.isEmpty()) {
            // Goes through setLineList(null), which also resets lastLineId to 0 and redraws; the
            // line listener is not told.
            setLineList(null);
            return true;
        }
        return false;
    }

    public void setBrushMode(boolean brushMode) {
        this.brushMode = brushMode;
        if (brushMode) {
            invalidate();
        }
    }

    public void setLineColor(@ColorInt int color) {
        lineColor = color;
        // Choosing a color leaves eraser mode.
        eraserMode = false;
    }

    public void setLineList(List<DrawLine> lineList) {
        // Skips the redraw when both the old set and the new set are empty.
        if ((lineList == null || lineList.isEmpty()) && lines.isEmpty()) {
            return;
        }
        lines.clear();
        lastLineId = 0;
        if (lineList != null && !lineList.isEmpty()) {
            // Stores the given objects themselves, and lastLineId becomes the id of the list's
            // last element.
            lines.addAll(lineList);
            lastLineId = lineList.get(lineList.size() - 1).getId();
        }
        invalidate();
    }

    public void setOnDrawLineListener(OnDrawLineListener listener) {
        drawLineListener = listener;
    }

    public void setOnDrawingPointListener(OnDrawingPointListener listener) {
        drawPointListener = listener;
    }

    public void addRemotePoint(DrawLine.DrawPoint point) {
        // Remote points are ignored unless brush mode is on, and each point's time is replaced
        // with the local receive time.
        if (point == null || !brushMode) return;
        point.setTime(System.currentTimeMillis());
        DrawLine line = null;
        // Searches from the newest line for a matching id, and creates a line with the point's
        // color and eraser flag when none matches.
        for (int i = lines.size() - 1; i >= 0; i--) {
            DrawLine lastLine = lines.get(i);
            if (lastLine.getId() == point.getLineId()) {
                line = lastLine;
                break;
            }
        }
        if (line == null) {
            line = new DrawLine(point.getLineId(), point.getColor(), point.isEraser());
            lines.add(line);
        }
        line.addPoint(point);
        invalidate();
        // Only a point marked as the end reports the list, as finishLine does for local lines.
        if (point.isEnd()) {
            if (drawLineListener != null) {
                drawLineListener.onLinesChanged(lines);
            }
        }
    }

    public boolean isBrushMode() {
        return brushMode;
    }

    public void useEraser() {
        eraserMode = true;
        // Eraser lines carry color 0, but dispatchDraw uses eraserPaint for them, so that color is
        // never drawn.
        lineColor = 0;
    }
}
