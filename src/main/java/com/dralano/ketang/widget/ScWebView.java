/*
 * Shows HTML courseware from a CourseContent in a transparent WebView, moves its slides by running
 * JavaScript, and reports load failures through OnLoadListener. loadBean decorates the URL via
 * appendParentSource, which also sets presentationMode; in that mode a 4-second timer is armed,
 * and the page cancels it by calling the pptLoaded bridge method, otherwise onTimeout reports a
 * failure. Vertical flings send a PptAnimRequest over WebSocketClient2 and step the slide locally
 * unless MainFragment.webSyncEnabled is set. EventBus events, received only while attached, step
 * or reload the same content. isInteractive tells an enclosing ScaleLayout whether zooming
 * applies.
 */
package com.dralano.ketang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.event.CourseWareEvent;
import com.dralano.ketang.bean.event.VoteOptionEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.PptAnimRequest;
import com.dralano.ketang.bus.event.PptOpResponse;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.fragment.MainFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScWebView extends WebView implements ScaleLayout.Zoomable {
    /**
     * True only after the last progress callback reached 100; a new load reports lower progress
     * and clears it, so a parent ScaleLayout stops zooming until the page finishes.
     */
    private boolean pageLoaded;

    private GestureDetector gestureDetector;
    /**
     * Read in dispatchTouchEvent to decide whether the parent may take over a horizontal drag.
     */
    private float lastX, lastY; // 记录按下时的触摸位置
    private int touchSlop;
    /**
     * Presentation-mode load timeout; disposed through stopTimer from stopLoading, pptLoaded and
     * scheduleTimeout, and null before the first schedule.
     */
    private Disposable timerDisposable;

    private CourseContent bean;
    /**
     * Written as a side effect of appendParentSource, so it reflects the mode query parameter of
     * the last URL passed through it.
     */
    private boolean presentationMode;
    private OnLoadListener loadListener;

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        //透明
        setBackgroundColor(0);
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Exposes this object to page scripts as "android"; of its methods, pptLoaded is the one
        // marked callable from JavaScript.
        addJavascriptInterface(this, "android");

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    pageLoaded = true;
                } else {
                    pageLoaded = false;
                }
            }

        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Outside presentation mode the listener hears of the error at once; in
                // presentation mode failure is left to the timeout, which the blank page does not
                // cancel.
                loadBlank();
                if (!presentationMode && loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Compares against the same decorated URL that loadBean loaded, so history is
                // cleared once the courseware page itself finishes; this call also recomputes
                // presentationMode from that URL.
                if (bean != null && url.equals(appendParentSource(bean.getHtml5Url()))) {
                    clearHistory();
                }
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                callOnClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are more vertical than horizontal, with a loaded bean, count.
                // For example, velocityY -1200 calls swipeUp, +900 calls swipeDown, and 500 does
                // nothing; the fling is reported handled in every case.
                if (bean != null && Math.abs(velocityX) < Math.abs(velocityY)) {
                    if (velocityY < -DEFAULT_VEL_TO_FLING_OTHER) {
                        swipeUp();
                        return true;
                    } else if (velocityY > DEFAULT_VEL_TO_FLING_OTHER) {
                        swipeDown();
                    }
                }
                return true;
            }
        });

        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean isInteractive() {
        return pageLoaded;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is never passed to WebView.onTouchEvent; returning true keeps the rest of the
        // gesture coming to this view's detector.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public ScWebView(Context context) {
        super(context);
        init();
    }

    public ScWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For ACTION_MOVE below, with slop 16: dx 40, dy 10 gives 40 > 16 and 20 > 10, so
                // the parent may intercept (a horizontal swipe); dx 40, dy 25 fails 20 > 25, so
                // the parent is blocked.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - lastX);
                float deltaY = Math.abs(ev.getY() - lastY);
                if (deltaX > touchSlop && deltaX * 0.5f > deltaY) {
                    requestDisallowInterceptTouchEvent(false); // 允许父布局拦截触摸事件
                } else {
                    requestDisallowInterceptTouchEvent(true);  // 禁止父布局拦截触摸事件
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void loadBean(CourseContent bean) {
        this.bean = bean;
        // Also cancels any pending timeout, through the stopLoading override.
        stopLoading();
        if (bean != null && bean.isHtml()) {
            // appendParentSource has to run before the presentationMode check, because it is what
            // sets that flag for this URL.
            loadUrl(appendParentSource(bean.getHtml5Url()));
            if (presentationMode) {
                scheduleTimeout();
            }
        } else {
            // A null or non-HTML bean leaves the view on a blank page, with no timer.
            loadBlank();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering, stopping the load (and its timer) and blanking the page together undo
        // everything begun while attached.
        EventBus.getDefault().unregister(this);
        stopLoading();
        loadBlank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPPTOptEvent(VoteOptionEvent event) {
        if (bean == null) {
            return;
        }
        // This local variable shadows the field; this.bean is the loaded content. Only events
        // whose picId matches it act: type 2 goes forward, type 1 back, and any other type is
        // ignored.
        PptOpResponse.Body bean = event.getOptBean();
        if (bean == null || bean.getPicId() != this.bean.getId()) {
            return;
        }
        if (bean.getPptOpType() == 2) {
            nextSlide();
        } else if (bean.getPptOpType() == 1) {
            prevSlide();
        }
    }

    /**
     * Fling speed threshold in pixels per second, the unit GestureDetector reports.
     */
    private static final int DEFAULT_VEL_TO_FLING_OTHER = 800;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchCourseWareEvent(CourseWareEvent event) {
        if (bean == null) {
            return;
        }
        // Reloads only when the event names this courseware and its isCurrent flag is false.
        if (event.getCourseWareId() == bean.getId() && !event.isCurrent()) {
            reloadContent();
        }
    }

    @JavascriptInterface
    public void pptLoaded() {
        // Called by the page script through the "android" bridge; cancelling the timer keeps
        // onTimeout from reporting a failure.
        stopTimer();
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    private void swipeUp() {
        // Operation codes match onPPTOptEvent: 2 is next and 1 is previous. When web sync is on,
        // the slide is not moved here.
        WebSocketClient2.getInstance().send(new PptAnimRequest(2, LectureActivity.recordId, bean.getId()));
        if (!MainFragment.webSyncEnabled) {
            nextSlide();
        }
    }

    private void swipeDown() {
        WebSocketClient2.getInstance().send(new PptAnimRequest(1, LectureActivity.recordId, bean.getId()));
        if (!MainFragment.webSyncEnabled) {
            prevSlide();
        }
    }

    private void showNextSlide() {
        loadUrl("javascript:Presentation.Next()");
    }

    private void nextSlide() {
        // A javascript: URL runs the call inside the current page without navigating.
        loadUrl("javascript:Presentation.Next()");
    }

    private void prevSlide() {

        loadUrl("javascript:Presentation.Prev()");
    }

    private void resetSlide() {
        loadUrl("javascript:Presentation.resetSlide()");
    }

    private String appendParentSource(String url) {
        try {
            Uri uri = Uri.parse(url);
            // For example, "p?mode=1" becomes "p?mode=1&parentSource=android" with
            // presentationMode true; "p?mode=0" or no mode returns the URL unchanged with the flag
            // false. If parsing throws before the assignment, the flag keeps its previous value
            // and the input is returned.
            presentationMode = "1".equals(uri.getQueryParameter("mode"));
            if (presentationMode) {
                return uri.buildUpon().appendQueryParameter("parentSource", "android").toString();
            }
        } catch (Throwable ignore) {
        }
        return url;
    }

    private void loadBlank() {
        loadUrl("about:blank");
    }

    @Override
    public void stopLoading() {
        // Cancelling the timer here covers every stop, including the ones in loadBean and
        // onDetachedFromWindow.
        stopTimer();
        super.stopLoading();
    }

    public void reloadContent() {
        if (bean != null) {
            // Runs the full loadBean path again, restarting the timeout in presentation mode, then
            // tells the listener; nothing happens when no bean is set.
            loadBean(bean);
            if (loadListener != null) {
                loadListener.onReloaded();
            }
        }
    }

    // 演示模式下，若页面在4秒内未通知加载完成则视为加载失败
    private void scheduleTimeout() {
        // Only one timer can be pending; it emits once after 4 seconds, and errors go to an empty
        // consumer.
        stopTimer();
        timerDisposable = Observable.timer(4L, TimeUnit.SECONDS)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(this::onTimeout, Functions.emptyConsumer());
    }

    /**
     * The emitted value is unused; the timer is only scheduled in presentation mode, so this
     * reports failure for that mode.
     */
    private void onTimeout(Long aLong) throws Exception {
        if (loadListener != null) {
            loadListener.onLoadFailed();
        }
    }

    /**
     * onReloaded follows reloadContent; onLoadFailed follows a load error outside presentation
     * mode or the presentation-mode timeout.
     */
    public interface OnLoadListener {
        void onReloaded();
        void onLoadFailed();
    }
}
