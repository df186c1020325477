/*
 * An immutable year, month (1-12) and day value with parsing, month stepping and yyyy-MM-dd
 * formatting. equals and hashCode both use all three fields, so equal dates match as HashSet keys.
 */
package com.dralano.ketang.widget.calendar.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历中的一天（月份从1开始）
 */
public class CalendarDate implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int year;
    private final int month;
    private final int day;

    /**
     * 今天
     */
    public CalendarDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Reads "2024-03-05" (also "2024-3-5" or with '/'); null when the text is not a date.
     */
    public static CalendarDate parse(String text) {
        if (text == null) {
            return null;
        }
        // Splits on '-', '/' or a space, and parts past the third are ignored, so "2024-03-05 08"
        // still reads as 5 March 2024. An empty part, as in "2024--03", makes parseInt throw, and
        // the result is null.
        String[] parts = text.trim().split("[-/ ]");
        if (parts.length < 3) {
            return null;
        }
        try {
            // Numbers are not range-checked, so "2024-13-40" yields month 13 and day 40.
            return new CalendarDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The first day of the month this many months later (earlier when negative).
     */
    public CalendarDate firstDayOfMonth(int monthOffset) {
        // Months are counted from year 0 so offsets cross year ends. For example, 2024-11 with +3
        // gives index 24301, which is year 2025 and month 24301 % 12 + 1 = 2, so 2025-02-01.
        int index = year * 12 + (month - 1) + monthOffset;
        return new CalendarDate(index / 12, index % 12 + 1, 1);
    }

    /**
     * yyyy-MM-dd, the form the record queries and the marked dates use
     */
    public String getFormatString() {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate that = (CalendarDate) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
