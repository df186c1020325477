/*
 * Event that pairs an edited (110) or delete (120) code with an optional LessonRecord. Listeners
 * branch on isType and fetch the record through getAttachData.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bean.LessonRecord;

import java.io.Serializable;

public class AttachEvent implements Serializable {
    public static final int TYPE_EDITED = 110;
    public static final int TYPE_DELETE = 120;

    public LessonRecord getAttachData() {
        return attachData;
    }

    private final int type;
    private LessonRecord attachData;


    public boolean isType(int type) {
        return this.type == type;
    }

    /**
     * attachData stays null with this constructor, so getAttachData returns null.
     */
    public AttachEvent(int type) {
        this.type = type;
    }

    public AttachEvent(int type, LessonRecord attachData) {
        this.type = type;
        this.attachData = attachData;
    }
}
