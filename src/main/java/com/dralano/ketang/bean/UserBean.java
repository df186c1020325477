/*
 * A user session record stored through LitePal's DataSupport, holding sid, token, mobile, login
 * state and two time values. The login state is meant to take one of the three LOGIN_STATE
 * constants, while it and the two time values start at -1, which matches no constant. isLogin is
 * true only for LOGIN_STATE_LOGIN, so exit, kicked and the unset state all read as logged out.
 */
package com.dralano.ketang.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class UserBean extends DataSupport implements Serializable {
    public static final int LOGIN_STATE_EXIT = 0;
    public static final int LOGIN_STATE_LOGIN = 1;
    public static final int LOGIN_STATE_KICKED = 2;

    private static final long serialVersionUID = -1943481070643515533L;

    private String sid;
    private String token;
    private String mobile;
    private long loginValidTime = -1;
    private int loginState = -1;
    private long loginDate = -1;

    /**
     * Row id that LitePal keeps for this object once it has been saved.
     */
    public long getDbId() {
        return getBaseObjId();
    }

    public long getLoginDate() {
        return loginDate;
    }

    public int getLoginState() {
        return loginState;
    }

    public long getLoginValidTime() {
        return loginValidTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    /**
     * True for any non-empty mobile; both null and the empty string count as not bound.
     */
    public boolean isBindMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    public boolean isLogin() {
        return loginState == LOGIN_STATE_LOGIN;
    }

    public void setLoginDate(long loginDate) {
        this.loginDate = loginDate;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public void setLoginValidTime(long loginValidTime) {
        this.loginValidTime = loginValidTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "sid='" + sid + '\'' +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", loginValidTime=" + loginValidTime +
                ", loginState=" + loginState +
                ", loginDate=" + loginDate +
                '}';
    }
}
