/*
 * Event that tells course-list listeners to refresh (100), update (110) or delete (120). The
 * update and delete codes may carry the affected VideoRecordBean.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bean.VideoRecordBean;

import java.io.Serializable;

/**
 * @desc: VideoRecordBean类型事件
 */

public class CourseListEvent implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the class shape
     * stays compatible.
     */
    private static final long serialVersionUID = 824678054179713746L;

    public static final int TYPE_UPDATE = 110;
    public static final int TYPE_DELETE = 120;
    public static final int TYPE_REFRESH_LIST = 100;

    public VideoRecordBean getAttachData() {
        return attachData;
    }

    private int type;
    private VideoRecordBean attachData;
    /**
     * With this constructor attachData stays null, so getAttachData returns null.
     */
    public CourseListEvent(int type) {
        this.type = type;
    }

    public boolean isType(int type) {
        return this.type == type;
    }

    public CourseListEvent(int type, VideoRecordBean attachData) {
        this.type = type;
        this.attachData = attachData;
    }
}
