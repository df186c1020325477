/*
 * Read-only result holding a group name and two lists, one of ClassBean and one of ClassListBean;
 * the getters return the stored lists directly, and these may be null.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable {

    /**
     * Desc 返回的实体类  有班级和学校的列表
     */
    private String groupName;
    private List<ClassBean> list;
    private List<ClassListBean> schoolInfoVoList;

    public String getGroupName() {
        return groupName;
    }

    public List<ClassBean> getList() {
        return list;
    }

    public List<ClassListBean> getSchoolInfoVoList() {
        return schoolInfoVoList;
    }
}
