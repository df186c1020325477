/*
 * Wraps an OptionSource.OptionBean so it travels as one event. The constructor stores the
 * reference and getOptBean returns it unchanged.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bus.event.OptionSource;

import java.io.Serializable;

public class OptionEvent implements Serializable {
    private OptionSource.OptionBean optBean;

    public OptionEvent(OptionSource.OptionBean optBean) {
        this.optBean = optBean;
    }

    public OptionSource.OptionBean getOptBean() {
        return optBean;
    }

}
