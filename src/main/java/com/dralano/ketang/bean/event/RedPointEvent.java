/*
 * Adds an immutable unread count to the type that TypedEvent holds, which here is the tab index.
 */
package com.dralano.ketang.bean.event;

/**
 * 底部标签的红点：type 为标签序号，count 为未读数
 */
public class RedPointEvent extends TypedEvent {
    private final int count;

    public RedPointEvent(int type, int count) {
        super(type);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
