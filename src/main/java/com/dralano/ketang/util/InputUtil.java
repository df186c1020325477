package com.dralano.ketang.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class InputUtil {

    /**
     * Hides the keyboard of the activity's focused view, if any.
     */
    public static void hideSoftInput(Activity activity) {
        KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        KeyboardUtil.showKeyboard(view);
    }

    /**
     * A touch outside the focused EditText hides the keyboard. Always reports the event consumed.
     */
    public static boolean handleTouchEvent(MotionEvent ev, Activity activity) {
        View view = activity.getCurrentFocus();
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight());
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                KeyboardUtil.hideKeyboard(view);
            }
        }
        return true;
    }
}
