package com.dralano.ketang.widget.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dralano.ketang.widget.calendar.CalendarUtils;
import com.dralano.ketang.widget.calendar.CustomDayView;
import com.dralano.ketang.widget.calendar.listener.CalendarCallback;
import com.dralano.ketang.widget.calendar.model.CalendarDate;
import com.dralano.ketang.widget.calendar.view.CalendarPage;
import com.dralano.ketang.widget.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month pages for a MonthPager. Position MonthPager.INITIAL_POSITION is the month of today, each
 * position before or after it one month earlier or later. Three page views are reused: position p
 * uses getPages().get(p % 3). The pager's key for a position is the position itself, so a view taken
 * for a new position no longer answers for the one it showed before.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private static final int PAGE_COUNT = 3;

    private final CalendarCallback callback;
    private final CalendarConfig.CalendarType calendarType;
    private final CalendarDate baseMonth;
    private final ArrayList<CalendarPage> pages = new ArrayList<>();
    private final int[] pagePositions = new int[PAGE_COUNT];
    private final Set<CalendarDate> markedDates = new HashSet<>();
    private CalendarDate selectedDate;
    private MonthPager pager;

    public CalendarViewAdapter(Context context, CalendarCallback callback, CalendarConfig.CalendarType calendarType,
                               CustomDayView dayView) {
        this.callback = callback;
        this.calendarType = calendarType;
        this.baseMonth = new CalendarDate().firstDayOfMonth(0);
        for (int i = 0; i < PAGE_COUNT; i++) {
            pages.add(new CalendarPage(context, this, dayView));
            pagePositions[i] = -1;
        }
    }

    public ArrayList<CalendarPage> getPages() {
        return pages;
    }

    /**
     * Marks the days that have records; entries that are not dates ("yyyy-MM-dd") are skipped.
     */
    public void setMarkData(List<String> dates) {
        markedDates.clear();
        if (dates != null) {
            for (String text : dates) {
                CalendarDate date = CalendarDate.parse(text);
                if (date != null) {
                    markedDates.add(date);
                }
            }
        }
        refreshPages();
    }

    /**
     * Makes the date the selected day; the month shown is not changed.
     */
    public void selectDate(CalendarDate date) {
        selectedDate = date;
        refreshPages();
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public boolean isMarked(CalendarDate date) {
        return markedDates.contains(date);
    }

    /**
     * A tap on a day. A day of a neighbouring month turns the pager there first; when the pager may
     * not turn that way the tap is ignored.
     */
    public void onDayClick(CalendarPage page, CalendarDate date) {
        CalendarDate seed = page.getSeedDate();
        int offset = CalendarUtils.monthDiff(date.getYear(), date.getMonth(), seed);
        if (offset != 0 && pager != null && !pager.canScrollByOffset(offset)) {
            return;
        }
        selectedDate = date;
        refreshPages();
        if (callback != null) {
            if (offset != 0) {
                callback.onOffsetChanged(offset);
            }
            callback.onDateSelected(date);
        }
    }

    /**
     * Seeds the page view used at this position with the position's month and returns it.
     */
    public CalendarPage showPosition(int position) {
        int index = position % PAGE_COUNT;
        CalendarPage page = pages.get(index);
        pagePositions[index] = position;
        page.showMonth(baseMonth.firstDayOfMonth(position - MonthPager.INITIAL_POSITION));
        return page;
    }

    private void refreshPages() {
        for (CalendarPage page : pages) {
            page.refresh();
        }
    }

    @Override
    public int getCount() {
        // Only MONTH pages exist; the count leaves INITIAL_POSITION months on either side of today.
        return calendarType == CalendarConfig.CalendarType.MONTH ? MonthPager.INITIAL_POSITION * 2 : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (container instanceof MonthPager) {
            pager = (MonthPager) container;
        }
        CalendarPage page = showPosition(position);
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
        return position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The same view serves every third position: it is removed only while it still shows this
        // one, not after it was taken for a new position.
        if (pagePositions[position % PAGE_COUNT] == position) {
            pagePositions[position % PAGE_COUNT] = -1;
            container.removeView(pages.get(position % PAGE_COUNT));
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        int position = (Integer) object;
        return pagePositions[position % PAGE_COUNT] == position && view == pages.get(position % PAGE_COUNT);
    }
}
