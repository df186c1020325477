/*
 * Plain message-list entry with a getter and setter for each field and no logic. It carries two
 * message ids of different types, mid as an int and sid as a String, each belonging to a different
 * school-level end according to the field comments.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 *<b>描述</b>(消息列表实体)
 */
public class MessageBean implements Serializable {
	/**
	 * Fixed serial version, so serialized instances still deserialize after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = -7142428365598356649L;
	//业务id
	private int bizId;
	//业务类型，有分享消息、系统公告、教务推送等
	private int bizType;
	//业务点击时跳转的地址
	private String bizUrl;
	//消息内容
	private String content;
	//小学端消息ID
	private int mid;
	//中学端消息ID
	private String sid;
	//消息标题
	private String title;
	public int getBizId() {
		return bizId;
	}
	public int getBizType() {
		return bizType;
	}
	public String getBizUrl() {
		return bizUrl;
	}
	public String getContent() {
		return content;
	}
	public int getMid() {
		return mid;
	}
	public String getSid() {
		return sid;
	}
	public String getTitle() {
		return title;
	}
	
	public void setBizId(int bizId) {
		this.bizId = bizId;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public void setBizUrl(String bizUrl) {
		this.bizUrl = bizUrl;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
