/*
 * Base class giving list items a mutable selected flag; ClassMember, Subject and NoticeStudent
 * inherit it.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 可勾选的列表项
 */
public class SelectableItem implements Serializable {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
