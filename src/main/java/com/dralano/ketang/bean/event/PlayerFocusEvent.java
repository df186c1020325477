/*
 * Type-only event; its whole payload is the number handed to TypedEvent.
 */
package com.dralano.ketang.bean.event;

/**
 * 播放焦点：1 课件音视频播放，2 背景音乐播放，收到后另一方暂停
 */
public class PlayerFocusEvent extends TypedEvent {

    public PlayerFocusEvent(int type) {
        super(type);
    }
}
