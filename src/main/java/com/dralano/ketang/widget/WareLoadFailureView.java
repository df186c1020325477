/*
 * Overlay shown when a ware fails to load. It swallows touches, shows a 15-second countdown, and
 * asks its listener to reload when the countdown completes or the reload button is pressed.
 * showFailure restarts the countdown. hideFailure stops it without reloading, and detaching from
 * the window also stops it.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

import java.util.concurrent.TimeUnit;

public class WareLoadFailureView extends LinearLayout {
    /**
     * Sets both the length of the take window and the start value that elapsed ticks are
     * subtracted from.
     */
    private final int timeoutSeconds = 15;
    protected TextView reloadText;
    protected TextView reloadButton;
    private OnReloadListener reloadListener;
    private Disposable disposable;

    public WareLoadFailureView(Context context) {
        super(context);
        initView(null);
    }

    public WareLoadFailureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public WareLoadFailureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true; //在error时，挡住touch事件
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ware_load_failure, this);
        reloadText = findViewById(R.id.tv_ware_reload);
        reloadButton = findViewById(R.id.btn_ware_reload);
        reloadButton.setOnClickListener(v -> onReloadClick(v));
    }

    private void onReloadClick(View v) {
        giveUp();
    }

    /**
     * interval emits 0, 1, 2 and so on, so the text shows 15, 14, 13 and so on.
     */
    private Long toRemaining(Long elapsed) throws Exception {
        return timeoutSeconds - elapsed;
    }

    private void showCountdown(final String dynaName, Long remaining) throws Exception {
        reloadText.setText(getContext().getString(R.string.dyna_element_reload, dynaName, remaining));
    }

    /**
     * When the window completes, the text is set to zero, then giveUp hides the view and triggers
     * a reload.
     */
    private void showTimeout(final String dynaName) throws Exception {
        reloadText.setText(getContext().getString(R.string.dyna_element_reload, dynaName, 0));
        giveUp();
    }

    /**
     * Shared by the button and the timeout path. It stops the countdown, hides the view and calls
     * the listener if one is set.
     */
    private void giveUp() {
        if (disposable != null) disposable.dispose();
        setVisibility(View.GONE);
        if (reloadListener != null) reloadListener.onReload();
    }

    /**
     * Any running countdown is disposed before a new one starts, so two timers never write the
     * text. An empty name falls back to a fixed label. The first tick arrives at once, errors are
     * ignored, and completion leads to showTimeout.
     */
    public void showFailure(String dynaName) {
        if (disposable != null) disposable.dispose();
        final String dynaTitle = CommonUtil.isEmpty(dynaName) ? "数据" : dynaName;
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(timeoutSeconds, TimeUnit.SECONDS)
                .map(elapsedTime -> toRemaining(elapsedTime))
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(remaining -> showCountdown(dynaTitle, remaining), io.reactivex.internal.functions.Functions.emptyConsumer(), () -> showTimeout(dynaTitle));
        setVisibility(View.VISIBLE);
    }

    public void hideFailure() {
        if (disposable != null) disposable.dispose();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) disposable.dispose();
    }

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
