/*
 * Small red pill-shaped label with a leading icon and fixed text, styled entirely in code by the
 * constructor. While attached to a window, an animator pulses the background GradientDrawable
 * between two reds forever, reversing every 1200 ms. It is created on attach and cancelled on
 * detach, and updateColor applies each frame only while the view is visible.
 */
package com.dralano.ketang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

/**
 * 下课按钮
 */
public class EndLectureButton extends AppCompatTextView {
    private final GradientDrawable backgroundDrawable;
    private ValueAnimator colorAnimator;

    public EndLectureButton(@NonNull Context context) {
        this(context, null);
    }

    public EndLectureButton(@NonNull Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors chain here, so the styling applies however the view is created; a
     * 20 dp height with a 10 dp corner radius gives fully rounded ends.
     */
    public EndLectureButton(@NonNull Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setTextColor(0XFFFFFFFF);
        setGravity(Gravity.CENTER);
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_end_lecture);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setCompoundDrawables(drawable, null, null, null);
        }
        setCompoundDrawablePadding(DensityUtil.dp2px(context, 4.0F));
        setPadding(DensityUtil.dp2px(context, 4.0F), 0, DensityUtil.dp2px(context, 6.0F), 0);
        setHeight(DensityUtil.dp2px(context, 20.0F));
        setText("下课");

        // Kept in a field so the animator can recolour this same instance instead of replacing the
        // background.
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(DensityUtil.dp2px(context, 10.0F));
        backgroundDrawable.setColor(0xFFFD4838);

        setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Frames arriving while the view is not VISIBLE are skipped, though the animator keeps
     * running; ofArgb yields the colour as an int.
     */
    private void updateColor(ValueAnimator valueAnimator) {
        if (getVisibility() == VISIBLE) {
            final int currentValue = (int) valueAnimator.getAnimatedValue();
            backgroundDrawable.setColor(currentValue);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor preview gets the static colour without an animator.
        if (isInEditMode()) {
            return;
        }
        // Re-attaching cancels the previous animator so two never recolour the same drawable.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofArgb(0XFFFD4838, 0XFFD43D32);
        colorAnimator.setDuration(1200);
        // With REVERSE and INFINITE the colour runs from the first red to the second over 1200 ms,
        // then back, indefinitely.
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.addUpdateListener(this::updateColor);
        colorAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An infinite animator would otherwise keep running after the view leaves the window.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
    }
}
