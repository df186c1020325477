/*
 * Wraps an AudioPlayRequest.AudioPlayData so it travels as one event. The reference is final and
 * set once by the constructor.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.AudioPlayRequest;

import java.io.Serializable;

public class SetEvent implements Serializable {
    private final AudioPlayRequest.AudioPlayData setBean;

    public SetEvent(AudioPlayRequest.AudioPlayData setBean) {
        this.setBean = setBean;
    }

    public AudioPlayRequest.AudioPlayData getSetBean() {
        return setBean;
    }
}
