/*
 * Carries the detail of a selected course: its title, type, courseware list, selected file, pen
 * save interval and label permission. Only the name, list and selected id have setters here, so
 * the other fields can be filled only from outside this class.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择课程
 */
public class CourseDetail implements Serializable {
	/** 画笔保存时间(毫秒) */
	private int paintTime;
	/** 单元数据是否没有结束，填写接口返回有未结束的(true未结束；false已结束) */
	private boolean notEnd;
	/** 课程标题 */
	private String courseName;
	/** 课程类型(1分享课程；2辅导答疑课程；3线上测试;4作业) */
	private int type;
	/** 教师是否可使用文本标记功能（true使用；false不使用） */
	private boolean canSetLabel;
	/** 所有课件列表信息 */
	private List<CourseContent> list;
	/** 选中的是那个文件 */
	private int selectedId;
	
	public String getCourseName() {
		return courseName;
	}
	
	public List<CourseContent> getList() {
		return list;
	}

	/**
	 * Nothing here checks that this id matches an entry of list, and list itself may be null.
	 */
	public int getSelectedId() {
		return selectedId;
	}

	public int getPaintTime() {
		return paintTime;
	}

	public int getType() {
		return type;
	}
	
	public boolean isCanSetLabel() {
		return canSetLabel;
	}
	
	public boolean isNotEnd() {
		return notEnd;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setList(List<CourseContent> list) {
		this.list = list;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

}
