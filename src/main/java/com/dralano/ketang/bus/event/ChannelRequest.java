/*
 * Wraps an optional channel id in a bizType 10003 request with opType 60012.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ChannelRequest extends BaseRequest<ChannelRequest.ChannelData> {

    public ChannelRequest() {
        // Delegates with a null channel id, so a payload is still attached but its channelId is
        // null.
        this(null);
    }

    public ChannelRequest(String channelId) {
        setBizType(10003);
        setData(new ChannelData(channelId));
    }

    public static class ChannelData implements Serializable {

        private final int opType = 60012;

        private String channelId;

        public ChannelData(String channelId) {
            this.channelId = channelId;
        }
    }

}
