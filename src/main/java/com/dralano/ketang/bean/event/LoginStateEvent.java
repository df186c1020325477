/*
 * Carries only the login result code, which is passed to TypedEvent as its type.
 */
package com.dralano.ketang.bean.event;

/**
 * 大屏登录结果：100、110 成功，130 失败
 */
public class LoginStateEvent extends TypedEvent {

    public LoginStateEvent(int type) {
        super(type);
    }
}
