/*
 * Holds per-course classroom display settings; isShowNoteBtn turns the integer pen flag into a
 * boolean that is true only when supportPen is 1.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ClassroomSetting implements Serializable {

	/**
	 * 课程ID
	 */
	private int recordId;
	/**
	 * 答案页是否显示。显示和不显示
	 */
	private int answerScreenDisplay;
	/**
	 * 是否支持画笔功能。（1.支持，2.不支持）
	 */
	private int supportPen;

	public int getAnswerScreenDisplay() {
		return answerScreenDisplay;
	}

	public int getRecordId() {
		return recordId;
	}

	public boolean isShowNoteBtn() {
		return supportPen == 1;
	}
}
