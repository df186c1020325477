/*
 * Carries a single course id, set once by the constructor and read through getCourseId.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class CourseIdEvent implements Serializable {
    public int getCourseId() {
        return courseId;
    }

    private int courseId;

    public CourseIdEvent(int courseId) {
        this.courseId = courseId;
    }
}
