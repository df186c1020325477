/*
 * Teaching subject with a read-only id and name; selection is inherited from SelectableItem.
 */
package com.dralano.ketang.bean;

/**
 * 可选的任教学科
 */
public class Subject extends SelectableItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
