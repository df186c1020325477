/*
 * Courseware label with an id, name and type, plus a local selected flag. The flag is the only
 * field with a setter, so a list can toggle it without touching the rest.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 课件标签：labelType 2 为考纲标签，3 为自定义标签
 */
public class LabelInfo implements Serializable {
    private int id;
    private String labelName;
    private int labelType;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
