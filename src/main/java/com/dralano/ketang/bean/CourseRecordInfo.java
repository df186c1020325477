/*
 * Read-only record of a course lesson: ids, cover, duration text, name, share details and a time
 * string. It has no setters and no constructor arguments, so outside code can only read it.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * Desc 课例信息实体类
 */
public class CourseRecordInfo implements Serializable {

    private int courseRecordId;
    private String cover;
    private String duration;
    private int id;
    private String name;
    private int shareId;
    private String shareName;
    private String timeStr;

    public int getCourseRecordId() {
        return courseRecordId;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareName() {
        return shareName;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
