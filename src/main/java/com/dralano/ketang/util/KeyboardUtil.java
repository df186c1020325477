/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager. Showing and toggling are
 * posted 10 ms later on a Handler, while hiding runs at once using the given view's window token;
 * null views are ignored.
 */
package com.dralano.ketang.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralano.ketang.ElsApplication;

public  class KeyboardUtil {
    /**
     * 隐藏键盘
     * @param view 需要操作这个view才能，关闭对应的view输入法
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The window token comes from the view, so the view must be attached to a window for the
        // hide to reach the right input.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(()-> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }, 10);
    }

    public static void toggleKeyboard() {
        new Handler().postDelayed(() -> {
            // Uses the application context because no view is given; the toggle acts on whatever
            // input currently has focus.
            InputMethodManager imm = (InputMethodManager)ElsApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard if it is showing (unless it was shown forcibly) and shows it
                // if it is hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

}
