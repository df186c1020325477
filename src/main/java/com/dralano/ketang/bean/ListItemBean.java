/*
 * Row model for a list whose head row shows a user profile and whose other rows show classes;
 * getItemType tells the adapter whether to read mineBean or classBean.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ListItemBean implements MultiItemEntity, Serializable {
    public static final int ITEM_TYPE_HEAD = 1;
    public static final int ITEM_TYPE_CLASS = 2;

    private UserProfileBean mineBean;
    private ClassBean classBean;
    /**
     * Defaults to the head type, so a class row needs setItemType(ITEM_TYPE_CLASS) as well as
     * setClassBean.
     */
    private int itemType = ITEM_TYPE_HEAD;

    public ClassBean getClassBean() {
        return classBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public UserProfileBean getMineBean() {
        return mineBean;
    }

    public void setClassBean(ClassBean classBean) {
        this.classBean = classBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMineBean(UserProfileBean mineBean) {
        this.mineBean = mineBean;
    }
}
