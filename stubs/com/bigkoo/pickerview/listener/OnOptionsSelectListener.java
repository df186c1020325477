/*
 * Stand-in for Android-PickerView 4.x's OnOptionsSelectListener (com.bigkoo.pickerview, not served here).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The confirmed choice: an index in each wheel. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
