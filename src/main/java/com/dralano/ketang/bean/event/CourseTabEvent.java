/*
 * Carries a tab code from 0 to 3, as named by the TYPE constants. The code is set once in the
 * constructor and read with getType; the serialVersionUID is fixed.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class CourseTabEvent implements Serializable {
    private static final long serialVersionUID = -3643594012572258945L;

    public static final int TYPE_COURSE = 0;
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_KEXUN = 2;
    public static final int TYPE_MINE = 3;

    public CourseTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private int type;
}
