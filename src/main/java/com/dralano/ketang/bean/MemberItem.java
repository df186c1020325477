/*
 * Wraps a ClassMember for an indexed list from the index bar library, grouping each member under a
 * teacher or a student header.
 */
package com.dralano.ketang.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class MemberItem extends BaseIndexPinyinBean {

    private ClassMember memberBean;

    public MemberItem(ClassMember memberBean) {
        this.memberBean = memberBean;
    }

    public ClassMember getMemberBean() {
        return memberBean;
    }

    @Override
    public String getSuspensionTag() {
        // The header text comes from isTeacher, so memberBean must be non-null before this is
        // called.
        return memberBean.isTeacher() ? "教师" : "学生";
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Returning false opts out of pinyin conversion, which fits with getTarget returning null.
        return false;
    }
}
