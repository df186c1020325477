/*
 * Stand-in for citypickerview's wheel AbstractWheelTextAdapter (com.lljjcoder, not served here): the
 * texts a WheelView shows, with their color, size (sp) and vertical padding (px).
 */
package com.lljjcoder.citypickerview.widget.wheel.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int padding = 5;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text of the item at index, or null outside the items. */
    public CharSequence getText(int index) {
        return index >= 0 && index < getItemsCount() ? getItemText(index) : null;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
