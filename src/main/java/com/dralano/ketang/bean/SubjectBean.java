/*
 * Read-only subject node: an id, a name and a nested list of child subjects of the same type,
 * which may be null.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectBean implements Serializable {
	private int id;
	private String name;
	private List<SubjectBean> subjectList;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SubjectBean> getSubjectList() {
		return subjectList;
	}

}
