/*
 * Serializable menu entry that holds a function name, an id, a picture URL and a target URL,
 * exposed through getters only.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class MenuItem implements Serializable {

	private String funcName;
	private int id;
	private String picUrl;
	private String url;

	public String getFuncName() {
		return funcName;
	}

	public int getId() {
		return id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getUrl() {
		return url;
	}

}
