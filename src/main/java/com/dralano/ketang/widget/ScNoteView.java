/*
 * Draws pen-written notes for one page, kept at a fixed paper aspect ratio, into an offscreen
 * bitmap that onDraw copies to the screen. setData picks the page and, while the view is attached,
 * sends a bind request over the websocket client. Batches of dots then arrive as EventBus events
 * on the main thread, are matched against the page, and are replayed as line segments into the
 * cache. Attaching registers with EventBus and binds; detaching unregisters and frees the cache,
 * which the next draw or dot batch recreates at the view's current size.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dralano.ketang.bean.NoteDotBean;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.bean.event.PenDotsEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.PenPageBindRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔记画板
 */
public class ScNoteView extends View implements ScaleLayout.Zoomable {

    // 原尺寸
    private final float paperWidth = 210;
    private final float paperHeight = 297;
    private final float unitRatio = 2.032f;
    /**
     * Pixels per dot unit, applied to both x and y because the view keeps the paper's ratio; set
     * in onMeasure.
     */
    private float scaleX = 1f;
    private float strokeScale = 1f;
    /**
     * A negative lastX means no stroke is in progress; -100 is the reset value that PEN_UP writes.
     */
    private float lastX = -100;
    private float lastY;
    private PenPageBean pageData;

    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Paint paint;
    private Path path;

    public ScNoteView(Context context) {
        super(context);
        initPaint(context);
    }

    public ScNoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ScNoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        path = new Path();
    }

    /**
     * 画单个点
     * @param dot 笔坐标
     * @param canvas 画布
     */
    private boolean drawDot(NoteDotBean dot, Canvas canvas) {
        String event = dot.getDotType();
        float x = dot.getAbX() * scaleX;
        // y is scaled by scaleX too, since one factor serves both axes.
        float y = dot.getAbY() * scaleX;
        switch (event) {
            case "PEN_DOWN": {
                lastX = x;
                lastY = y;
                break;
            }
            case "PEN_UP": {
                // Ends the stroke, so the next move starts a new one instead of joining the last
                // point.
                if (lastX >= 0) {
                    lastX = -100;
                }
                break;
            }
            case "PEN_MOVE": {
                // A move with no stroke in progress, such as one after an up, only sets the start
                // point; nothing is drawn.
                if (lastX < 0) {
                    lastX = x;
                    lastY = y;
                    break;
                }

                // Width grows linearly with force up to 400 and stays at strokeScale × 2 above
                // that. For example, with strokeScale 1.0, force 200 gives 1.0 px and force 600
                // gives 2.0 px.
                int force = dot.getForce();
                // 笔画中设置笔画大小
                float width = (force >= 400) ? (strokeScale * 2) : (strokeScale * 2 * force / 400);
                paint.setStrokeWidth(width);
                canvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
                // Returns true only when a segment was drawn; the incremental path uses this to
                // decide whether to invalidate.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // A page bound before it was attached asks for its dots only now, when their replay can
        // reach it.
        bindPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // The recycled bitmap loses everything drawn. After a re-attach the view starts blank
        // until dots arrive again following the bind request.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (cacheCanvas != null) {
            cacheCanvas = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Created at the first draw, or by dots that come before it, sized to the view at that
        // moment. Strokes stay in it between frames.
        createCache();
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
    }

    private void createCache() {
        if (cacheBitmap == null) {
            // Sized from the current width and height, and kept at that size until detach drops
            // it. onUpdateDots checks for a non-zero size before calling this, since a bitmap
            // cannot be 0 wide or high.
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            if (cacheCanvas == null) {
                cacheCanvas = new Canvas();
            }
            cacheCanvas.setBitmap(cacheBitmap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width follows height at the paper ratio and the width spec is not used. For example,
        // height 1188 gives width 840, scaleX = 840 / 210 × 2.032 = 8.128 and strokeScale = 840 /
        // 827 ≈ 1.016.
        int width = (int) (height * paperWidth / paperHeight);
        // 页面的缩放倍率
        scaleX = width / paperWidth * unitRatio;
        strokeScale = width / 827f;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDots(PenDotsEvent event) {
        if (event == null || !event.isMatchPageDots(pageData)) {
            return;
        }
        // Dots may come before the first draw (a page bound off screen): the cache is made for them
        // once the view has a size. Dots that come before layout are dropped.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        createCache();
        List<NoteDotBean> noteDotList = event.getDotList();
        // Type 0 replaces the page: the cache is cleared, every dot is redrawn, then the view is
        // invalidated once. Any other type adds dots to what is already drawn and invalidates
        // after each drawn segment; repeated invalidate calls before the next frame lead to a
        // single draw.
        if (event.getType() == 0) {
            if (cacheCanvas != null) {
                cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
            for (NoteDotBean noteDotBean : noteDotList) {
                drawDot(noteDotBean, cacheCanvas);
            }
            invalidate();
        } else {
            for (NoteDotBean noteDotBean : noteDotList) {
                if (drawDot(noteDotBean, cacheCanvas)) {
                    invalidate();
                }
            }
        }
    }

    public void setData(PenPageBean data) {
        pageData = data;
        // Clears the previous page's strokes at once; the new page's strokes come only from later
        // dot events that match it.
        if (cacheCanvas != null) {
            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            invalidate();
        }
        // When the view is not attached, onAttachedToWindow sends the bind request instead, once
        // the view is registered to receive the dots.
        if (isAttachedToWindow()) {
            bindPage();
        }
    }

    private void bindPage() {
        if (pageData != null) {
            WebSocketClient2.getInstance().send(new PenPageBindRequest(pageData.getPenMac(), pageData.getCourseRecordId(), pageData.getPageId()));
        }
    }
}
