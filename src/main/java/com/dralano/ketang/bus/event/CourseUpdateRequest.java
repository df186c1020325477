/*
 * Wraps one courseId in a Body sent under biz type 10008. Its Body has no opType, only updateType.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 课程更新通知事件
 */
public class CourseUpdateRequest extends BaseRequest<CourseUpdateRequest.Body> {

    public CourseUpdateRequest(int courseId) {
        setBizType(10008);
        setData(new Body(courseId));
    }

    public static class Body implements Serializable {
        /**
         * Not final, but there is no setter, so it stays "APP".
         */
        private String updateType = "APP";
        private int courseId;

        public Body(int courseId) {
            this.courseId = courseId;
        }
    }
}
