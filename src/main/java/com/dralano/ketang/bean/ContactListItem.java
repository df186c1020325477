/*
 * Wraps the rows of a contact list that mixes a head row, a foot row, in-school colleagues,
 * outside friends and a sorted list. Each factory sets the type code and, for some types, an index
 * tag or a wrapped ContactBean. The overrides then drive the index bar library: getTarget supplies
 * the sort text, isNeedToPinyin limits pinyin conversion to sort-list rows, getSuspensionTag picks
 * the floating section title, and isShowSuspension hides that title for head and foot rows.
 */
package com.dralano.ketang.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class ContactListItem extends BaseIndexPinyinBean implements MultiItemEntity, Serializable {
    /**
     * Type codes returned by getItemType; the adapter picks each row's layout from them, and the
     * overrides below branch on them.
     */
    public static final int TYPE_HEAD = 10;
    public static final int TYPE_FOOT = 50;
    public static final int TYPE_IN_SCHOOL = 20;
    public static final int TYPE_OUT_SCHOOL = 30;
    public static final int TYPE_SORT_LIST = 40;

    private static final long serialVersionUID = 7701249074438475140L;

    private int type;
    private int colleagueCount;//同事数量
    private List<ClassGroup> currShareList;
    private ContactBean listBean;

    public static ContactListItem newFootBean() {
        ContactListItem bean = new ContactListItem();
        bean.setType(TYPE_FOOT);
        bean.setBaseIndexTag("");
        return bean;
    }

    public static ContactListItem newHeadBean(List<ClassGroup> currShareList) {
        ContactListItem bean = new ContactListItem();
        bean.setType(TYPE_HEAD);
        bean.setBaseIndexTag("近");
        bean.setCurrShareList(currShareList);
        return bean;
    }

    public static ContactListItem newInSchoolBean(ContactBean listBean) {
        ContactListItem bean = new ContactListItem();
        bean.setType(TYPE_IN_SCHOOL);
        bean.setBaseIndexTag("校");
        bean.setListBean(listBean);
        return bean;
    }

    public static ContactListItem newOutSchoolBean(ContactBean listBean) {
        ContactListItem bean = new ContactListItem();
        bean.setType(TYPE_OUT_SCHOOL);
        bean.setListBean(listBean);
        return bean;
    }

    public static ContactListItem newSortListBean(ContactBean listBean) {
        ContactListItem bean = new ContactListItem();
        bean.setType(TYPE_SORT_LIST);
        bean.setListBean(listBean);
        return bean;
    }

    public int getColleagueCount() {
        return colleagueCount;
    }

    public List<ClassGroup> getCurrShareList() {
        return currShareList;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public ContactBean getListBean() {
        return listBean;
    }

    /**
     * In-school and out-of-school rows get a fixed section title whatever their tag is; every
     * other type falls back to the tag held by the base class.
     */
    @Override
    public String getSuspensionTag() {
        if (type == TYPE_IN_SCHOOL) {
            return "校内同事";
        } else if (type == TYPE_OUT_SCHOOL) {
            return "好友";
        } else {
            return super.getSuspensionTag();
        }
    }

    @Override
    public String getTarget() {
        String nickName = "";
        if (listBean != null) {
            nickName = TextUtils.isEmpty(listBean.getNickName()) ? "#" : listBean.getNickName();
        }
        return nickName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return type == TYPE_SORT_LIST;
    }

    @Override
    public boolean isShowSuspension() {
        return type != TYPE_HEAD && type != TYPE_FOOT ? super.isShowSuspension() : false;
    }

    /**
     * Returns false for an empty key or a row without a ContactBean. Key and fields are
     * upper-cased so case is ignored, and the fields are tried as name, nickname, mobile, school
     * account, stopping at the first hit. Example: key "1380" matches mobile "+8613800000000"
     * because removing "+86" leaves "13800000000".
     */
    public boolean searchMatch(String key) {
        if (!TextUtils.isEmpty(key) && listBean != null) {
            key = key.toUpperCase();
            String name = listBean.getName();

            if (!TextUtils.isEmpty(name) && name.toUpperCase().contains(key)) {
                return true;
            }

            String nickName = listBean.getNickName();
            if (!TextUtils.isEmpty(nickName) && nickName.toUpperCase().contains(key)) {
                return true;
            }

            String mobile = listBean.getMobile();
            // Removing "+86" first means a key of "86" no longer matches on that prefix alone.
            if (!TextUtils.isEmpty(mobile) && mobile.replace("+86", "").toUpperCase().contains(key)) {
                return true;
            }

            String schoolAccount = listBean.getSchoolAccount();
            if (!TextUtils.isEmpty(schoolAccount) && schoolAccount.toUpperCase().contains(key)) {
                return true;
            }
        }

        return false;
    }

    public void setColleagueCount(int colleagueCount) {
        this.colleagueCount = colleagueCount;
    }

    public void setCurrShareList(List<ClassGroup> currShareList) {
        this.currShareList = currShareList;
    }

    public void setListBean(ContactBean listBean) {
        this.listBean = listBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
