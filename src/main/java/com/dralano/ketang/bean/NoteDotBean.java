/*
 * Holds one sampled point from a pen: its position, force, dot type, pen mac and type, timestamp,
 * page and course record. It exposes only getters, plus a toString that prints every field, so a
 * single dot can be logged in full.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class NoteDotBean implements Serializable {

    private float abX;
    private float abY;
    private String dotType;
    private int force;
    private String mac;
    private int offline;
    private int penType;
    private long timeLong;
    private int pageId;
    private int courseRecordId;

    public float getAbX() {
        return abX;
    }

    public float getAbY() {
        return abY;
    }

    public int getCourseRecordId() {
        return courseRecordId;
    }

    public String getDotType() {
        return dotType;
    }

    public int getForce() {
        return force;
    }

    public String getMac() {
        return mac;
    }

    public int getOffline() {
        return offline;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPenType() {
        return penType;
    }

    public long getTimeLong() {
        return timeLong;
    }

    @Override
    public String toString() {
        return "NoteDotBean{" +
                "abX=" + abX +
                ", abY=" + abY +
                ", dotType='" + dotType + '\'' +
                ", force=" + force +
                ", mac='" + mac + '\'' +
                ", offline=" + offline +
                ", penType=" + penType +
                ", timeLong=" + timeLong +
                ", pageId=" + pageId +
                ", courseRecordId=" + courseRecordId +
                '}';
    }
}
