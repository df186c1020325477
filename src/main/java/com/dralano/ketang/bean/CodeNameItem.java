/*
 * Mutable triple of an integer code, an index and a display name, with a getter and a setter for
 * each.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class CodeNameItem implements Serializable {
    private int code;
    private int index;
    private String name;

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
