/*
 * Identifies a button by its integer id and also carries a display name, an image level and a sort
 * position. Two instances are equal when their ids match, whatever their other fields hold.
 */
package com.dralano.ketang.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ButtonBean implements Serializable {

    private int id;
    private int imageLevel;
    private String name;
    private int sort;

    /**
     * Copies only the id and the sort of the source, so name and imageLevel keep their defaults. A
     * null source leaves both id and sort at 0.
     */
    public ButtonBean(ButtonBean btnBean) {
        if (btnBean != null) {
            this.id = btnBean.getId();
            this.sort = btnBean.sort;
        }
    }

    public ButtonBean(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ButtonBean) {
            return ((ButtonBean) obj).getId() == this.id;
        }
        return super.equals(obj);
    }

    public int getId() {
        return id;
    }

    public int getImageLevel() {
        return imageLevel;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setImageLevel(int imageLevel) {
        this.imageLevel = imageLevel;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
