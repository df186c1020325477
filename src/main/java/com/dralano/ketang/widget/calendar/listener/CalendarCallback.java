package com.dralano.ketang.widget.calendar.listener;

import com.dralano.ketang.widget.calendar.model.CalendarDate;

/**
 * 日历点击回调
 */
public interface CalendarCallback {
    /**
     * A day was tapped and is now the selected day.
     */
    void onDateSelected(CalendarDate date);

    /**
     * A day of the previous (-1) or next (+1) month was tapped: the pager should turn that many
     * months. Called before onDateSelected.
     */
    void onOffsetChanged(int offset);
}
