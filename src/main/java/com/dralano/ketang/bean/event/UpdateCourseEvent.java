/*
 * Course-state update event built either from a CourseInfoResponse or from only a course id and a
 * progress flag. The response constructor copies the data fields and derives two flags: the
 * progress bar shows when the status equals "start", and the course counts as deleted when
 * courseStatus is -1. hasWareConvertFail reports whether error text came back with the response.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.CourseInfoResponse;
import com.dralano.ketang.util.CommonUtil;

import java.io.Serializable;

public class UpdateCourseEvent implements Serializable {

    private boolean deleteCourse;
    private int courseId;
    private String courseName;
    private String picUrl;
    private String errorInfo;
    private int shareState;
    private int picCount;

    /**
     * A null response or null data leaves every field at its default: ids and counts 0, strings
     * null and flags false.
     */
    public UpdateCourseEvent(CourseInfoResponse rMsg) {
        if (rMsg != null && rMsg.getData() != null) {
            this.courseId = rMsg.getData().getCourseId();
            // Putting the literal first keeps this null-tolerant; a null status gives false.
            this.showProgressBar = "start".equals(rMsg.getData().getStatus());
            this.addType = rMsg.getData().getAddType();
            this.courseName = rMsg.getData().getCourseName();
            this.picUrl = rMsg.getData().getPicUrl();
            this.errorInfo = rMsg.getData().getErrorInfo();
            // For example, courseStatus -1 sets deleteCourse to true, and any other value,
            // including 0, leaves it false.
            this.deleteCourse = rMsg.getData().getCourseStatus() == -1;
            this.shareState = rMsg.getData().getShareState();
            this.picCount = rMsg.getData().getPicCount();
            this.answerCount = rMsg.getData().getAnswerCount();
            this.shareName = rMsg.getData().getShareName();
        }
    }

    public int getAddType() {
        return addType;
    }

    private int addType;

    public String getShareName() {
        return shareName;
    }

    private String shareName;

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getShareState() {
        return shareState;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    private int answerCount;

    public String getCourseName() {
        return courseName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getCourseId() {
        return courseId;
    }

    /**
     * Only the id and the progress flag are set here. Name, picture URL, counts and errorInfo keep
     * their defaults, with errorInfo left null.
     */
    public UpdateCourseEvent(int courseId, boolean showProgressBar) {
        this.courseId = courseId;
        this.showProgressBar = showProgressBar;
    }

    /**
     * True when errorInfo does not pass CommonUtil.isEmpty. errorInfo is assigned only by the
     * response constructor.
     */
    public boolean hasWareConvertFail() {
        return !CommonUtil.isEmpty(errorInfo);
    }

    // 是否显示进度条
    private boolean showProgressBar;

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public boolean isDeleteCourse() {
        return deleteCourse;
    }

    @Override
    public String toString() {
        return "UpdateCourseEvent{" + "courseId=" + courseId +
                ", addType=" + addType +
                ", courseName='" + courseName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", shareState=" + shareState +
                ", picCount=" + picCount +
                ", answerCount=" + answerCount +
                ", showProgressBar=" + showProgressBar +
                ", deleteCourse=" + deleteCourse + '}';
    }
}
