/*
 * School entry with an id and a name, both read-only.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 家校通知所属的学校
 */
public class NoticeItem implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
