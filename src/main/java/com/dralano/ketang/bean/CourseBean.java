/*
 * Describes one course entry in a course list, with its name, question and picture counts, cover
 * picture, sharer and teacher. The integer type picks the category: 2 is read as a help course and
 * 1 as a shared course.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
	/**
	 * 课程ID
	 */
	private int id;
	/**
	 * Course kind code. Only 1 and 2 are tested here, and any other value makes both isShareCourse
	 * and isHelpCourse false.
	 */
	private int type;
	/**
	 * 课程名称
	 */
	private String name;

	/**
	 * 题目数量
	 */
	private int answerCount;
	/**
	 * 背景图片数量
	 */
	private int picCount;
	/**
	 * 课程封面图片
	 */
	private String picUrl;

	/**
	 * 分享人名字
	 */
	private String shareName;

	/**
	 * 教师ID
	 */
	private int teacherId;

	/**
	 * 是否显示红色小点
	 */
	private boolean showRedPoint;

	/**
	 * 是否是辅导答疑课程
	 */
	public boolean isHelpCourse() {
		return type == 2;
	}

	public boolean isShareCourse() {
		return type == 1;
	}

	public boolean isShowRedPoint() {
		// A shared course always reports the red point, whatever showRedPoint holds.
		// setShowRedPoint(false) hides the point only for other types.
		return isShareCourse() || showRedPoint;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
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

	public int getTeacherId() {
		return teacherId;
	}

	public int getType() {
		return type;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public void setShowRedPoint(boolean showRedPoint) {
		this.showRedPoint = showRedPoint;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
