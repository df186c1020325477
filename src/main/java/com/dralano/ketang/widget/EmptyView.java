/*
 * Placeholder panel for a screen with nothing to show: it inflates layout_empty_view into itself
 * and keeps references to its image, tip text and action button. Each setter returns this, so
 * calls can be chained, e.g. setPictureTipAndButton(res, tip,
 * label).setButtonClickListener(listener). The button is shown only when a label is given.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.dralano.ketang.R;

/**
 * 空视图
 */
public class EmptyView extends FrameLayout {
    private TextView actionButton;
    private ImageView tipImage;
    private TextView tipText;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the children, so the lookups below find them; every
        // setter relies on these fields.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this);
        tipImage = findViewById(R.id.iv_tip);
        tipText = findViewById(R.id.tv_tip);
        actionButton = findViewById(R.id.btn_do);
    }

    /**
     * 设置按钮的背景
     */
    public EmptyView setButtonBackground(@DrawableRes int resId) {
        actionButton.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置按钮的点击事件
     */
    public EmptyView setButtonClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null) {
            actionButton.setOnClickListener(listener);
        }

        return this;
    }

    public EmptyView setPictureAndTip(int res, String tip) {
        // A null label hides the button.
        setPictureTipAndButton(res, tip, null);
        return this;
    }

    public EmptyView setPictureTipAndButton(int res, String tip, String btnStr) {
        tipImage.setImageResource(res);
        tipText.setText(tip);
        // Null or empty labels make the button GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(btnStr)) {
            actionButton.setVisibility(GONE);
        } else {
            actionButton.setText(btnStr);
            actionButton.setVisibility(VISIBLE);
        }
        return this;
    }

    public EmptyView setTipText(CharSequence tip) {
        // Changes only the text; the image and button keep their state.
        this.tipText.setText(tip);
        return this;
    }
}
