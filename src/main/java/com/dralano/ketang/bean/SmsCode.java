/*
 * Mutable pair of an integer code and a mobile string, with a getter and a setter for each.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class SmsCode implements Serializable {
    private int code;
    private String mobile;

    public int getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
