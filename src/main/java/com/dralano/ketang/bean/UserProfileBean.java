/*
 * Holds a user profile: identity, contact, school and subject, region codes, warning settings and
 * counters, and a list of ClassBean courses. Most fields have setters, but answerListFirst,
 * publicity, warnStatus and warnValue can only be read. getSexStr turns the numeric sex code into
 * a display label.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class UserProfileBean implements Serializable {

    private int answerListFirst;
    private List<ClassBean> courseList;
    private int memberId;//用户ID
    private String mobile;//手机号码
    private int publicity;//公开设置
    /**
     * The three region levels are stored as int codes; this class has no lookup from a code to a
     * place name.
     */
    private int regionsCity;//地区：市
    private int regionsProv;//地区：省
    private int regionsTown;//地区：区
    private boolean regionWarnReceive;//是否接收预警通知
    private boolean regionWarnReceiveInClass;//是否接收班级内的预警通知
    private boolean regionWarnShow;//是否显示预警
    private int regionWarnUnreadCount;
    private String school;//学校名称
    /**
     * An unset field is 0, which getSexStr reports as 男.
     */
    private int sex;//性别，0男 1女
    /**
     * Held as a String even though it is an id, so compare it with equals rather than ==.
     */
    private String subjectId;//任教科目编号id
    private String subjectName;//任教科目名称
    private String userface;//头像地址
    private String username;//用户名称
    private int warnStatus;//用户预警状态
    private int warnValue;//用户预警数值

    public int getAnswerListFirst() {
        return answerListFirst;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this profile.
     */
    public List<ClassBean> getCourseList() {
        return courseList;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPublicity() {
        return publicity;
    }

    public int getRegionWarnUnreadCount() {
        return regionWarnUnreadCount;
    }

    public int getRegionsCity() {
        return regionsCity;
    }

    public int getRegionsProv() {
        return regionsProv;
    }

    public int getRegionsTown() {
        return regionsTown;
    }

    public String getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps 0 to 男 and 1 to 女. Any other value, e.g. 2 or -1, gives an empty string rather than
     * null, so the result can be shown directly.
     */
    public String getSexStr() {
        String sex = "";
        if (this.sex == 0) {
            sex = "男";
        } else if (this.sex == 1) {
            sex = "女";
        }
        return sex;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUserface() {
        return userface;
    }

    public String getUsername() {
        return username;
    }

    public int getWarnStatus() {
        return warnStatus;
    }

    public int getWarnValue() {
        return warnValue;
    }

    public boolean isRegionWarnReceive() {
        return regionWarnReceive;
    }

    public boolean isRegionWarnReceiveInClass() {
        return regionWarnReceiveInClass;
    }

    public boolean isRegionWarnShow() {
        return regionWarnShow;
    }

    public void setCourseList(List<ClassBean> courseList) {
        this.courseList = courseList;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegionWarnReceive(boolean regionWarnReceive) {
        this.regionWarnReceive = regionWarnReceive;
    }

    public void setRegionWarnReceiveInClass(boolean regionWarnReceiveInClass) {
        this.regionWarnReceiveInClass = regionWarnReceiveInClass;
    }

    public void setRegionWarnShow(boolean regionWarnShow) {
        this.regionWarnShow = regionWarnShow;
    }

    public void setRegionWarnUnreadCount(int regionWarnUnreadCount) {
        this.regionWarnUnreadCount = regionWarnUnreadCount;
    }

    public void setRegionsCity(int regionsCity) {
        this.regionsCity = regionsCity;
    }

    public void setRegionsProv(int regionsProv) {
        this.regionsProv = regionsProv;
    }

    public void setRegionsTown(int regionsTown) {
        this.regionsTown = regionsTown;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
