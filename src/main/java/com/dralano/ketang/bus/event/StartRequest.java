package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;

/**
 * Request with bizType 10002; no payload is set.
 */
public class StartRequest extends BaseRequest<Object> {

    public StartRequest() {
        setBizType(10002);
    }
}
