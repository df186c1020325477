/*
 * Selectable group entry that exposes a name, a userFace string and its list of contact members,
 * all through getters only.
 */
package com.dralano.ketang.bean;

import java.util.List;

public class ClassGroup extends SelectableItem {

	private List<ContactBean> memberList;
	private String name;
	private String userFace;

	public List<ContactBean> getMemberList() {
		return memberList;
	}

	public String getName() {
		return name;
	}

	public String getUserFace() {
		return userFace;
	}

}
