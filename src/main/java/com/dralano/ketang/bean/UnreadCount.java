/*
 * Serializable holder of one unread count, exposed only through its getter.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class UnreadCount implements Serializable {

	private static final long serialVersionUID = 4721204233029587702L;

	private int unReadNum;

	public int getUnReadNum() {
		return unReadNum;
	}

}
