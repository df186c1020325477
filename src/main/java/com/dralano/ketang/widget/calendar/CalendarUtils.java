package com.dralano.ketang.widget.calendar;

import android.content.Context;

import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.widget.calendar.model.CalendarDate;

import java.util.Calendar;

/**
 * 日历计算工具（一周从星期日开始）
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /**
     * Months from other's month to year/month: 0 for the same month, positive when year/month is
     * later.
     */
    public static int monthDiff(int year, int month, CalendarDate other) {
        return (year - other.getYear()) * 12 + (month - other.getMonth());
    }

    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day: 0 for Sunday .. 6 for Saturday.
     */
    public static int firstDayColumn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Number of week rows the month touches (4 to 6).
     */
    public static int weekRows(int year, int month) {
        return (firstDayColumn(year, month) + daysInMonth(year, month) + 6) / 7;
    }

    /**
     * The date a number of days after the given one (before it when negative).
     */
    public static CalendarDate addDays(CalendarDate date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
