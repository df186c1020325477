/*
 * Wraps one VideoRequest.VideoData so it can be posted as a single event object. The reference is
 * final and set at construction.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.VideoRequest;

import java.io.Serializable;

public class ClassOptionEvent implements Serializable {
    private final VideoRequest.VideoData optBean;

    public ClassOptionEvent(VideoRequest.VideoData optBean) {
        this.optBean = optBean;
    }

    public VideoRequest.VideoData getOptBean() {
        return optBean;
    }
}
