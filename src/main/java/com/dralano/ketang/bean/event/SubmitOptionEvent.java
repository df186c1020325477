/*
 * Wraps an AppPicRecordRequest.Body so it travels as one event. The constructor stores the
 * reference and getOptBean returns it unchanged.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.AppPicRecordRequest;

import java.io.Serializable;

public class SubmitOptionEvent implements Serializable {
    private AppPicRecordRequest.Body optBean;

    public SubmitOptionEvent(AppPicRecordRequest.Body optBean) {
        this.optBean = optBean;
    }

    public AppPicRecordRequest.Body getOptBean() {
        return optBean;
    }

}
