/*
 * One option's entry in a statistics display: its key, count, percentage text, color, and a label
 * that starts equal to the key and can be replaced later.
 */
package com.dralano.ketang.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class OptionStat implements Serializable {
    private int value;
    private String key;
    private String percent;
    private int color;
    private String showLabel;

    public OptionStat(@NonNull String key, int value, int color, String percent) {
        this.key = key;
        this.showLabel = key;
        this.value = value;
        this.color = color;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public String getKey() {
        return key;
    }

    public String getPercent() {
        return percent;
    }

    public String getShowLabel() {
        return showLabel;
    }

    public int getValue() {
        return value;
    }

    public void setAnswer(String answer) {
        // Sets the color to 0xFF1EC51D only when the key equals the given answer; otherwise,
        // including for a null answer, the color is kept. Example: key "A" with answer "A" takes
        // the fixed color, while with answer "B" it keeps its own.
        color = key.equals(answer) ? 0xFF1EC51D : color;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

}
