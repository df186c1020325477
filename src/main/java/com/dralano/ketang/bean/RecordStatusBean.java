/*
 * Snapshot of a recording session's settings and state, kept as int flags and counts. It covers
 * danger state, capture switches, feedback, sharing, and whether the recording or micro-lesson has
 * ended. Most fields have setters, but answerScreenDisplay and shareRecord can only be read.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class RecordStatusBean implements Serializable {

    private static final long serialVersionUID = 8031027993055294615L;

    /**
     * No setter exists, so this keeps whatever value the object was created with, which is 0 by
     * default.
     */
    private int answerScreenDisplay;//答案窗口显示配置
    private int courseShare;//课程是否分享
    private int danger;//是否有危险状态
    /**
     * A count rather than a flag, unlike danger above, so any non-negative value may appear.
     */
    private int dangerInClass;//班级危险状态数量
    private int facePic;//是否要抓拍人像
    private int feedback;//是否反馈
    private int recordOver;//录像是否结束
    /**
     * Like answerScreenDisplay, this has no setter and stays 0 unless it is filled at creation.
     */
    private int shareRecord;//是否支持课程录像分享
    private int tempPic;//是否要抓拍板书
    private int wkRecordOver;//微课是否结束

    public int getAnswerScreenDisplay() {
        return answerScreenDisplay;
    }

    public int getCourseShare() {
        return courseShare;
    }

    public int getDanger() {
        return danger;
    }

    public int getDangerInClass() {
        return dangerInClass;
    }

    public int getFacePic() {
        return facePic;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getRecordOver() {
        return recordOver;
    }

    public int getShareRecord() {
        return shareRecord;
    }

    public int getTempPic() {
        return tempPic;
    }

    public int getWkRecordOver() {
        return wkRecordOver;
    }

    public void setCourseShare(int courseShare) {
        this.courseShare = courseShare;
    }

    public void setDanger(int danger) {
        this.danger = danger;
    }

    public void setDangerInClass(int dangerInClass) {
        this.dangerInClass = dangerInClass;
    }

    public void setFacePic(int facePic) {
        this.facePic = facePic;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setRecordOver(int recordOver) {
        this.recordOver = recordOver;
    }

    public void setTempPic(int tempPic) {
        this.tempPic = tempPic;
    }

    public void setWkRecordOver(int wkRecordOver) {
        this.wkRecordOver = wkRecordOver;
    }
}
