/*
 * Wraps a PptOpResponse.Body so it travels as one event. The constructor stores the reference and
 * getOptBean returns it unchanged.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.PptOpResponse;

import java.io.Serializable;

public class VoteOptionEvent implements Serializable {
    private PptOpResponse.Body optBean;

    public VoteOptionEvent(PptOpResponse.Body optBean) {
        this.optBean = optBean;
    }

    public PptOpResponse.Body getOptBean() {
        return optBean;
    }

}
