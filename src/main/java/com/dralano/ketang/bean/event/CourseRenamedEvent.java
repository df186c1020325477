/*
 * Event carrying a course id and its new name; both are final, so one instance can be handed to
 * every receiver unchanged.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

/**
 * 课程改名后通知各列表刷新该课程名
 */
public class CourseRenamedEvent implements Serializable {
    private final int courseId;
    private final String courseName;

    public CourseRenamedEvent(int courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }
}
