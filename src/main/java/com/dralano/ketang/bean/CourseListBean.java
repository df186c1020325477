/*
 * Extends the generic list response for CourseBean items with the ids of unfinished courses and
 * the count of shared personal courses not yet viewed.
 */
package com.dralano.ketang.bean;

import com.dralano.ketang.net.ListResponse;

import java.util.List;

/** 获取课程列表的响应体 */
public class CourseListBean extends ListResponse<CourseBean> {
    /** 未结束课程ID */
    private List<Integer> notEndCourseIds;
    /** 个人课程，未查看个数 */
    private int notLookShareCourseCount;

    /**
     * There is no setter, so this is null unless filled from outside the class.
     */
    public List<Integer> getNotEndCourseIds() {
        return notEndCourseIds;
    }

    public int getNotLookShareCourseCount() {
        return notLookShareCourseCount;
    }

    public void setNotLookShareCourseCount(int notLookShareCourseCount) {
        this.notLookShareCourseCount = notLookShareCourseCount;
    }
}
