/*
 * Stand-in for citypickerview's wheel OnWheelChangedListener (com.lljjcoder, not served here).
 */
package com.lljjcoder.citypickerview.widget.wheel;

public interface OnWheelChangedListener {

    /** The wheel's current item moved from oldValue to newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
