/*
 * Wraps an AppRecordRequest.Body so it travels as one event. The constructor stores the reference
 * and getOptBean returns that same reference.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.AppRecordRequest;

import java.io.Serializable;

public class ExamOptionEvent implements Serializable {
    private AppRecordRequest.Body optBean;

    public ExamOptionEvent(AppRecordRequest.Body optBean) {
        this.optBean = optBean;
    }

    public AppRecordRequest.Body getOptBean() {
        return optBean;
    }

}
