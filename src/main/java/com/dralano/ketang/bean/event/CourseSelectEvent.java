/*
 * Carries the id of a selected course. The value is set only by the constructor and has no setter.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class CourseSelectEvent implements Serializable {
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public CourseSelectEvent(int courseId) {
        this.courseId = courseId;
    }
}
