/*
 * Type-only event; its receivers compare the type with 2 to pause.
 */
package com.dralano.ketang.bean.event;

/**
 * 录音控制：2 暂停录音，其他类型继续录音
 */
public class RecordEvent extends TypedEvent {

    public RecordEvent(int type) {
        super(type);
    }
}
