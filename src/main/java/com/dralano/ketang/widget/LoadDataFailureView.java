/*
 * Shows a load-failure placeholder made of an image, a main tip, an optional sub tip and a retry
 * button. Every constructor goes through init, which inflates the layout into this LinearLayout,
 * looks up the child views and wires the retry button. It then fills the tips and the sub tip's
 * visibility from styled attributes. A retry click is passed to the listener set last, if there is
 * one, and the view consumes all touches itself.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dralano.ketang.AttrStyleables;

import edu.dralano.ketang.R;

/**
 * 加载数据失败视图
 */
public class LoadDataFailureView extends LinearLayout {
    protected ImageView tipImage;
    protected TextView mainTipView;
    protected TextView subTipView;
    protected Button retryButton;
    /**
     * Null until setOnRetryListener is called, so retry clicks before then do nothing.
     */
    private OnRetryListener retryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public LoadDataFailureView(Context context) {
        super(context);
        init(null);
    }

    public LoadDataFailureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadDataFailureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children directly, which is why
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_load_data_failure, this);
        tipImage = findViewById(R.id.iv_tip);
        mainTipView = findViewById(R.id.tv_main_tip);
        subTipView = findViewById(R.id.tv_sub_tip);
        retryButton = findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this::onRetryClick);
        // attrs is null for the one-argument constructor. Index 0 gives the main text, 1 the sub
        // text and 2 the sub-tip flag.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyleables.CustomViewStyleables.LoadDataFailureView);
        CharSequence mainCharSequence = typedArray.getText(0);
        CharSequence subCharSequence = typedArray.getText(1);
        // The sub tip stays hidden unless the attribute is explicitly true.
        boolean showSubTip = typedArray.getBoolean(2, false);
        typedArray.recycle();
        mainTipView.setText(mainCharSequence);
        subTipView.setText(subCharSequence);
        subTipView.setVisibility(showSubTip ? VISIBLE : GONE);
    }

    private void onRetryClick(View v) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * 设置重试点击监听
     *
     * @param retryListener
     */
    public final void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Returning true for every action also makes this view the target of whole gestures, not just
     * single clicks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 屏蔽点击穿透
        return true;
    }
}
