/*
 * Base for events identified by an integer code with an optional untyped payload. Subclasses
 * define their own code constants and pass them through these two constructors.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

/**
 * @desc: 基础事件实现
 */

public class TypedEvent implements Serializable {

    private int type;
    private Object attach;

    public Object getAttach() {
        return attach;
    }

    public int getType() {
        return type;
    }

    public boolean isType(int type) {
        return this.type == type;
    }

    /**
     * attach stays null with this constructor, so getAttach returns null.
     */
    public TypedEvent(int type) {
        this.type = type;
    }

    public TypedEvent(int type, Object attach) {
        this.type = type;
        this.attach = attach;
    }
}
