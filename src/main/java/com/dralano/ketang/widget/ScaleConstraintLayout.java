/*
 * Lets a ConstraintLayout act as a Zoomable child of ScaleLayout, counting as interactive whenever
 * it is VISIBLE, so the parent enables pinch and double-tap zoom.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ScaleConstraintLayout extends ConstraintLayout implements ScaleLayout.Zoomable {
    public ScaleConstraintLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isInteractive() {
        // INVISIBLE and GONE both give false; content state plays no part.
        return getVisibility() == VISIBLE;
    }

    public ScaleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
