/*
 * Wraps a GroupPayload.GroupItem so it travels as one event. The reference is final and returned
 * unchanged by getOptBean.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.GroupPayload;

import java.io.Serializable;

public class ItemOptionEvent implements Serializable {
    private final GroupPayload.GroupItem optBean;

    public ItemOptionEvent(GroupPayload.GroupItem optBean) {
        this.optBean = optBean;
    }

    public GroupPayload.GroupItem getOptBean() {
        return optBean;
    }
}
