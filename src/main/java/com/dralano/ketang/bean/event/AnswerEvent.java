/*
 * Event holding one of three fixed integer codes and an optional untyped payload. Receivers test
 * the code with isType and read the payload with getAttach; neither value has a setter.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class AnswerEvent implements Serializable {

    public static final int TYPE_START = 1;

    public static final int TYPE_STOP = 2;

    public static final int TYPE_ANSWERED_NUM = 3;

    private final int type;
    private Object attach;

    public Object getAttach() {
        return attach;
    }

    public boolean isType(int type) {
        return this.type == type;
    }

    /**
     * With this constructor attach stays null, so getAttach returns null for such events.
     */
    public AnswerEvent(int type) {
        this.type = type;
    }

    public AnswerEvent(int type, Object attach) {
        this.type = type;
        this.attach = attach;
    }
}
