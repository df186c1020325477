/*
 * Only holds the CalendarType enum; the private constructor stops instances.
 */
package com.dralano.ketang.widget.calendar.component;

/**
 * 日历配置
 */
public class CalendarConfig {

    private CalendarConfig() {
    }

    /**
     * 日历每页显示的范围
     */
    public enum CalendarType {
        MONTH
    }
}
