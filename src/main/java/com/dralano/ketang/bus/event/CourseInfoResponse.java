/*
 * Read-only view of a course-info reply: BaseResponse carries a Body whose fields are exposed only
 * through getters. Body has no setters and no constructor arguments, so every field keeps its
 * default (null for strings, 0 for ints) unless something outside this class fills it.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class CourseInfoResponse extends BaseResponse<CourseInfoResponse.Body> {
    public static class Body implements Serializable {
        private String courseName;// 课程名称
        private String shareName; // 分享人名称
        private int addType; // 添加方式
        private int shareState; // 分享状态
        private String picUrl;
        /**
         * status is text and separate from the numeric courseStatus; nothing here keeps the two in
         * step.
         */
        private String status;
        private int courseId;// 课程ID
        private int courseStatus;
        private int answerCount;// 答题人数
        private int picCount;// 课件总数
        private String errorInfo;

        public int getAddType() {
            return addType;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        /**
         * Returns null unless errorInfo was filled from outside this class.
         */
        public String getErrorInfo() {
            return errorInfo;
        }

        public int getPicCount() {
            return picCount;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getShareName() {
            return shareName;
        }

        public int getShareState() {
            return shareState;
        }

        public String getStatus() {
            return status;
        }
    }

}
