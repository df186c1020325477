/*
 * Activity base that hides the soft keyboard when the user touches outside the focused EditText.
 * Each touch is first dispatched normally, then checked against the focused field's on-screen
 * bounds.
 */
package com.dralano.ketang.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.util.KeyboardUtil;

public abstract class HideSoftKeyboardActivity<T extends BasePresenter>
        extends BaseActivity<T>{

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        final View view = getCurrentFocus();
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            Rect rect = new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight());

            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                KeyboardUtil.hideKeyboard(view);
            }
        }

        // Returns true whatever super returned, reporting every event as handled.
        return true;
    }


}
