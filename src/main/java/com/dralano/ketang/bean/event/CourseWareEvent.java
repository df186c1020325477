/*
 * Names a courseware by id and flags whether it is the current one. Both values are final and set
 * together in the constructor.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

/**
 * @desc: 课件事件
 */

public class CourseWareEvent implements Serializable {
    private final int courseWareId;
    private final boolean isCurrent;

    public int getCourseWareId() {
        return courseWareId;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public CourseWareEvent(int courseWareId, boolean isCurrent) {
        this.courseWareId = courseWareId;
        this.isCurrent = isCurrent;
    }
}
