/*
 * Full-screen overlay that shows a tip text and offers two controls, both of which finish the
 * hosting Activity. It inflates its own layout on construction and gives itself match-parent size.
 * It consumes every touch so the views beneath it cannot be used. The tip setters return the view,
 * so they can be chained after construction.
 */
package com.dralano.ketang.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import edu.dralano.ketang.R;

public class ContentDeletedView extends FrameLayout {

    private TextView tipView;

    public ContentDeletedView(@NonNull Context context) {
        this(context, null);
    }

    public ContentDeletedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentDeletedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch event, so taps never fall through to the content
        // behind the overlay.
        return true;
    }

    private void closeActivity() {
        // When the view's context is not an Activity itself, for example a wrapped context, both
        // close controls do nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_content_deleted, this);
        tipView = contentView.findViewById(R.id.tv_tip);
        ImageView closeIcon = contentView.findViewById(R.id.iv_close);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        closeIcon.setOnClickListener(this::onCloseIconClick);
        btnClose.setOnClickListener(this::onCloseButtonClick);
        // Match-parent params make the overlay cover its whole parent when it is added with
        // addView and no params of its own.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void onCloseIconClick(View v) {
        closeActivity();
    }

    private void onCloseButtonClick(View v) {
        closeActivity();
    }

    public ContentDeletedView setTipRes(@StringRes int resId) {
        tipView.setText(resId);
        return this;
    }

    public ContentDeletedView setTipText(CharSequence text) {
        tipView.setText(text);
        return this;
    }
}
