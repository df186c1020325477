/*
 * Command event that pairs a type code from 1 to 6 with either an int argument or an object
 * payload, depending on which constructor built it. Whichever argument was not given keeps its
 * default, 0 or null.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class ClassCommandEvent implements Serializable {

    public static final int TYPE_GET_RECORDID = 1;
    public static final int TYPE_GET_ANSWERED_NUM = 2;
    public static final int TYPE_START_ANSWER = 3;
    public static final int TYPE_STOP_ANSWER = 4;
    public static final int TYPE_LECTURE_FEEDBACK = 5;
    public static final int TYPE_DANGER_ALTER = 6;
    private int type = -1;
    private int attach;
    private Object attachData;

    public int getAttach() {
        return attach;
    }

    /**
     * The return type is inferred from the caller's assignment target. The cast is unchecked, so a
     * mismatched target throws ClassCastException at the call site rather than here.
     */
    public <T> T getAttachData() {
        return (T)attachData;
    }

    public int getType() {
        return type;
    }

    public boolean isType(int type) {
        return this.type == type;
    }

    public ClassCommandEvent(int type) {
        this.type = type;
    }

    public ClassCommandEvent(int type, int attach) {
        this.type = type;
        this.attach = attach;
    }
    public ClassCommandEvent(int type, Object attachData) {
        this.type = type;
        this.attachData = attachData;
    }
}
