/*
 * Read-only record of one web login: browser name, channel code and id, and the creation time as a
 * long, which WebLoginListAdapter shows as a time of day.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class WebLoginRecord implements Serializable {
    private String browser;
    private String channelCode;
    private String channelId;
    private long createdDate;

    public String getBrowser() {
        return browser;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
