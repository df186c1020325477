/*
 * Models a top-level group of classes in an expandable multi-type list. Its ClassBean children
 * live in the expandable base class, and it reports a fixed item type and level so the adapter can
 * draw it as the group row.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ClassGroupItem extends AbstractExpandableItem<ClassBean> implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 1540060317232789465L;

    private int classNum;//分组包含班级个数
    private String groupName;

    public int getClassNum() {
        return classNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public int getLevel() {
        // Level 0 makes this the outermost row, so its ClassBean children sit one level below it
        // when expanded.
        return 0;
    }
}
