/*
 * One-field holder; getCode returns the code as stored, null if none.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 绑定智能卡用的随机码（generateRandomCode 的返回）
 */
public class BindCode implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
