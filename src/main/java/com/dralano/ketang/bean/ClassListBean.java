/*
 * An id-tagged, named group holding a list of ClassBean entries. The list field has no setter and
 * stays null until it is filled.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class ClassListBean implements Serializable {

    private List<ClassBean> classInfoVoList;
    private int id;
    private String name;

    public List<ClassBean> getClassInfoVoList() {
        return classInfoVoList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
