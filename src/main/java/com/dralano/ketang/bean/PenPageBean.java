/*
 * Links a course record, a member and a page to a pen named by its mac string. Unlike NoteDotBean
 * it has setters, so callers fill it in field by field.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class PenPageBean implements Serializable {
    private int courseRecordId;
    private int memberId;
    private int pageId;
    private String penMac;

    public int getCourseRecordId() {
        return courseRecordId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPenMac() {
        return penMac;
    }

    public void setCourseRecordId(int courseRecordId) {
        this.courseRecordId = courseRecordId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPenMac(String penMac) {
        this.penMac = penMac;
    }
}
