/*
 * Shows one month as a grid of day cells that CustomDayView creates once and that are reused for
 * each month the page is given. showMonth works out the 42 dates from the Sunday on or before the
 * month's first day, along with the row count. refresh binds each visible cell using the adapter's
 * selection and marks. A tap on a visible cell goes back to the adapter's onDayClick. onMeasure
 * and onLayout split the page's size evenly into 7 columns and the current number of rows.
 */
package com.dralano.ketang.widget.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dralano.ketang.widget.calendar.CalendarUtils;
import com.dralano.ketang.widget.calendar.CustomDayView;
import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;
import com.dralano.ketang.widget.calendar.model.CalendarDate;

/**
 * 一个月的日历页：按周排成4到6行、每行7天（星期日在前），首尾用上月和下月的日期补齐
 */
public class CalendarPage extends ViewGroup {
    private static final int COLUMNS = 7;
    private static final int MAX_ROWS = 6;

    private final CalendarViewAdapter adapter;
    private final CustomDayView dayView;
    /**
     * Cell i sits in row i / 7 and column i % 7, and shows dates[i].
     */
    private final View[] cells = new View[COLUMNS * MAX_ROWS];
    private final CalendarDate[] dates = new CalendarDate[COLUMNS * MAX_ROWS];
    private CalendarDate seedDate;
    /**
     * Always between 4 and 6, so the divisions by rows in measuring and layout never divide by
     * zero.
     */
    private int rows = MAX_ROWS;

    public CalendarPage(Context context, CalendarViewAdapter adapter, CustomDayView dayView) {
        super(context);
        this.adapter = adapter;
        this.dayView = dayView;
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i] = dayView.createView(this);
            cells[i].setOnClickListener(v -> onCellClick(index));
            addView(cells[i]);
        }
    }

    /**
     * @return the first day of the month this page shows
     */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /**
     * Shows the month of the given date.
     */
    public void showMonth(CalendarDate date) {
        CalendarDate seed = new CalendarDate(date.getYear(), date.getMonth(), 1);
        // The same month skips recomputing dates and layout but still refreshes, so selection and
        // marks stay current.
        if (!seed.equals(seedDate)) {
            seedDate = seed;
            // Example: a 31-day month starting on a Wednesday (column 3) gets (3 + 31 + 6) / 7 = 5
            // rows, and its first cell is the date 3 days before the 1st.
            rows = CalendarUtils.weekRows(seed.getYear(), seed.getMonth());
            CalendarDate first = CalendarUtils.addDays(seed, -CalendarUtils.firstDayColumn(seed.getYear(), seed.getMonth()));
            for (int i = 0; i < dates.length; i++) {
                dates[i] = CalendarUtils.addDays(first, i);
            }
            // The row count may have changed, so the cells need new sizes.
            requestLayout();
        }
        refresh();
    }

    /**
     * Redraws every day with the adapter's current selection and marks.
     */
    public void refresh() {
        if (seedDate == null) {
            return;
        }
        // Taken on each refresh, so a refresh on a new day moves the today ring.
        CalendarDate today = new CalendarDate();
        for (int i = 0; i < cells.length; i++) {
            if (i >= rows * COLUMNS) {
                cells[i].setVisibility(GONE);
                continue;
            }
            CalendarDate date = dates[i];
            cells[i].setVisibility(VISIBLE);
            boolean inMonth = date.getYear() == seedDate.getYear() && date.getMonth() == seedDate.getMonth();
            dayView.bindDay(cells[i], date, inMonth, date.equals(today), date.equals(adapter.getSelectedDate()),
                    adapter.isMarked(date));
        }
    }

    private void onCellClick(int index) {
        // Hidden cells and a page with no month yet ignore taps.
        if (seedDate != null && index < rows * COLUMNS) {
            adapter.onDayClick(this, dates[index]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: a width of 1000 pixels gives 142-pixel cells and
        // leaves 6 pixels unused.
        int cellWidth = width / COLUMNS;
        int cellHeight = height / rows;
        for (View cell : cells) {
            if (cell.getVisibility() != GONE) {
                cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / rows;
        // Only the first rows * 7 cells are placed; the rest are GONE after refresh.
        for (int i = 0; i < rows * COLUMNS; i++) {
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * cellHeight;
            cells[i].layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
