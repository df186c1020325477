/*
 * Wraps a single StudentInfo under a studentInfo field, so a response body that is an object with
 * that key maps onto it. StudentInfo holds the face image URL, id, macCode and name, each with a
 * getter and setter.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class StudentInfoResponse implements Serializable {

	private static final long serialVersionUID = 4621383696645936622L;
	private StudentInfo studentInfo;

	public StudentInfo getStudentInfo() {
		return studentInfo;
	}

	public void setStudentInfo(StudentInfo studentInfo) {
		this.studentInfo = studentInfo;
	}

	/**
	 * 
	 *<b>描述</b>(学生信息)
	 */
	public static class StudentInfo implements Serializable {
		private String faceUrl;
		private int id;
		private String macCode;
		private String name;

		public String getFaceUrl() {
			return faceUrl;
		}

		public int getId() {
			return id;
		}

		public String getMacCode() {
			return macCode;
		}

		public String getName() {
			return name;
		}

		public void setFaceUrl(String faceUrl) {
			this.faceUrl = faceUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMacCode(String macCode) {
			this.macCode = macCode;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
