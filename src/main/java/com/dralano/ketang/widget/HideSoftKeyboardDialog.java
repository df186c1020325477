/*
 * Dialog that hides the soft keyboard when a touch lands outside the focused text field. The touch
 * is first dispatched as usual, so views inside the dialog still receive it.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.ketang.util.KeyboardUtil;

public class HideSoftKeyboardDialog extends Dialog {

    public HideSoftKeyboardDialog(@NonNull Context context) {
        super(context);
    }

    public HideSoftKeyboardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public HideSoftKeyboardDialog(@NonNull Context context, boolean cancelable,
                                     @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        View v = getCurrentFocus();
        // Checked on every touch event, not only on presses. Once the keyboard is hidden, the
        // event is reported as handled.
        if (v instanceof EditText && !clickViewInBounds(v,ev)) {
            KeyboardUtil.hideKeyboard(v);
            result = true;
        }
        return result;
    }

    /**
     * Compares the touch point with the view's rectangle, both in the dialog window's coordinates.
     * For example, a field at (40, 200) sized 300x80 contains the touch (100, 250).
     */
    private boolean clickViewInBounds(View view, MotionEvent ev) {
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        int[] l = new int[2];
        view.getLocationInWindow(l);
        int x = l[0];
        int y = l[1];
        Rect rect = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        return rect.contains(touchX, touchY);
    }
}
