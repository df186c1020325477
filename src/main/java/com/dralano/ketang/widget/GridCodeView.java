/*
 * Code-entry grid based on GridPasswordView. It shows typed characters in plain text instead of
 * masking them, and it swallows all touches.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jungly.gridpasswordview.GridPasswordView;

public class GridCodeView extends GridPasswordView {

    public GridCodeView(Context context) {
        super(context);
        makePasswordVisible();
    }

    public GridCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        makePasswordVisible();
    }

    public GridCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        makePasswordVisible();
    }

    private void makePasswordVisible() {
        setPasswordVisibility(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false passes nothing to the grid's children and tells the parent the touch was
        // not handled, so taps never reach the grid.
        return false;
    }
}
