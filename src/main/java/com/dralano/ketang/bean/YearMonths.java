/*
 * Pairs a year string with its list of month strings, and both can only be read through getters.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class YearMonths implements Serializable {
    private List<String> monthList;
    private String year;

    public List<String> getMonthList() {
        return monthList;
    }

    public String getYear() {
        return year;
    }
}
