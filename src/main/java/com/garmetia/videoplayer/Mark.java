/*
 * Holds a rectangle together with metadata: type, content text, ids, and millisecond timestamps.
 * The time getters turn millisecond differences measured from startTime into whole seconds. Custom
 * serialization hooks carry the rectangle's coordinates alongside the class's own fields.
 */
package com.garmetia.videoplayer;

import android.graphics.RectF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 全部采用RectF，不转换为Rect
 */
public class Mark extends RectF implements Serializable {
	public static final int QUESTION_POINT = 1;//提问
	public static final int KEY_POINT = 3;//重点
	public static final int INTEREST_POINT = 4;//趣点
	

	private int id;
	private int type;
	private long scriptTime;//毫秒
	private String contents;
	private long lastUpdatedDate;
	private long createdDate;
	private int courseRecordId;
	/**
	 * Same millisecond scale as scriptTime, since the second-based getters subtract these before
	 * dividing by 1000.
	 */
	private long startTime;
	private long endTime;
	private int waitTime;
	
	private int coursePictureId;
	
	public Mark(long scriptTime) {
		super();
		setScriptTime(scriptTime);
	}

	public String getContents() {
		return contents;
	}

	public int getCoursePictureId() {
		return coursePictureId;
	}

	public int getCourseRecordId() {
		return courseRecordId;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public long getLastUpdatedDate() {
		return lastUpdatedDate;
	}
	/**
	 * 相对开始时间的偏移，秒为单位
	 */
	public int getScriptTime() {
		// The difference is cast to int before integer division; e.g. scriptTime 65999 and
		// startTime 5000 give 60999 ms, truncated to 60.
		return (int) (scriptTime-startTime)/1000;
	}

	public long getStartTime() {
		return startTime;
	}
	/**
	 * 总时长，秒为单位
	 */
	public int getTotalSecond(){
		// Same arithmetic: endTime 125500 and startTime 5500 give 120000 ms, hence 120.
		return (int) (endTime-startTime)/1000;
	}
	public int getType() {
		return type;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setCoursePictureId(int coursePictureId) {
		this.coursePictureId = coursePictureId;
	}

	public void setCourseRecordId(int courseRecordId) {
		this.courseRecordId = courseRecordId;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastUpdatedDate(long lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public void setScriptTime(long scriptTime) {
		this.scriptTime = scriptTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	/**
	 * RectF is not Serializable, so default serialization skips its coordinates; they are written
	 * after this class's fields, and readObject must read them back in the same left, top, right,
	 * bottom order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeFloat(left);
		out.writeFloat(top);
		out.writeFloat(right);
		out.writeFloat(bottom);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		left = in.readFloat();
		top = in.readFloat();
		right = in.readFloat();
		bottom = in.readFloat();
	}

	@Override
	public String toString() {
		// Reports the position as seconds from startTime rather than the raw scriptTime.
		return "Mark [postion=" + getScriptTime() + ", left=" + left
				+ ", top=" + top + ", right=" + right + ", bottom=" + bottom
				+ "]";
	}

}
