/*
 * Holds one contact: its identity and profile fields, plus two UI flags, one for whether the row
 * may be chosen in the contact book and one for whether it is chosen now in the contact list.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {

    private static final long serialVersionUID = -2819724451267573093L;
    private int id;
    private int inviteStatus;
    /**
     * ContactListItem.searchMatch removes any "+86" from this value before comparing, so search
     * ignores that prefix.
     */
    private String mobile;
    private String name;
    /**
     * ContactListItem.getTarget uses this as the sort target and substitutes "#" when it is null
     * or empty.
     */
    private String nickName;
    private boolean qktUser;
    private String schoolAccount;
    private String userface;
    /**
     * Defaults to true, so a new contact is selectable until setCheckable(false) is called.
     */
    private boolean isCheckable = true;//是否可以在通信录中选中
    /**
     * Starts false and changes only through setSelected; this class does not tie it to
     * isCheckable.
     */
    private boolean isSelected; //在联系人列表界面中 自身选中的状态

    public int getId() {
        return id;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSchoolAccount() {
        return schoolAccount;
    }

    public String getUserface() {
        return userface;
    }

    public boolean isCheckable() {
        return isCheckable;
    }

    public boolean isQktUser() {
        return qktUser;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQktUser(boolean qktUser) {
        this.qktUser = qktUser;
    }

    public void setSchoolAccount(String schoolAccount) {
        this.schoolAccount = schoolAccount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }
}
