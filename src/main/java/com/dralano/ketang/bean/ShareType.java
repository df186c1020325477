/*
 * Immutable holder of one share-type code; the constructor takes any int and does not check it
 * against the listed constants.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 标志分享类型图标
 */

public class ShareType implements Serializable {
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_ISLAND = 3;
    public static final int TYPE_LIBRARY = 2;
    public static final int TYPE_QQ = 6;
    public static final int TYPE_WECHAT = 4;
    public static final int TYPE_WECHAT_CIRCLE = 5;
    private final int type;

    public ShareType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
