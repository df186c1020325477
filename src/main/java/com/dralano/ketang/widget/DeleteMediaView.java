/*
 * A centred, white-texted delete label whose background switches between two colours by the over
 * flag. show makes it visible and repaints only when the flag changes. hide clears the flag before
 * removing the view from layout, so the next show starts in the normal colour.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import edu.dralano.ketang.R;

/**
 * 拖拽删除区：拖动附件时出现，被拖动的附件进入该区域时颜色加深，松手即删除
 */
public class DeleteMediaView extends AppCompatTextView {
    private boolean over;

    public DeleteMediaView(Context context) {
        this(context, null);
    }

    public DeleteMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.delete);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        // Paints the not-hovered colour at once, since over starts false.
        updateColor();
    }

    /**
     * Shows the area in its normal (not hovered) colour.
     */
    public void show() {
        show(false);
    }

    /**
     * @param over whether the dragged item is over this area
     */
    public void show(boolean over) {
        setVisibility(VISIBLE);
        // An unchanged state returns here without setting the same background again.
        if (this.over != over) {
            this.over = over;
            updateColor();
        }
    }

    public void hide() {
        over = false;
        updateColor();
        setVisibility(GONE);
    }

    private void updateColor() {
        setBackgroundColor(ContextCompat.getColor(getContext(), over ? R.color.badge_red : R.color.light_red));
    }
}
