/*
 * Pairs a list of ClassMember entries with a manager flag; setList keeps the given list object
 * itself, so later changes to that list show through here.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 管理员列表信息
 */

public class ManagerListBean implements Serializable {
    private static final long serialVersionUID = 2906519976994594278L;

    private List<ClassMember> list;
    private boolean isManager;//是否是管理员

    public List<ClassMember> getList() {
        return list;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setList(List<ClassMember> mList) {
        this.list = mList;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
