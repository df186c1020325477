/*
 * Sends a pen sleep command under biz type 12012. The Body carries nothing but the fixed opType
 * 1201205, so the constructor takes no arguments.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PenSleepRequest extends BaseRequest<PenSleepRequest.Body> {

    public PenSleepRequest() {
        setBizType(12012);
        setData(new Body());
    }

    public static class Body implements Serializable {
        private final int opType;

        public Body() {
            this.opType = 1201205;
        }
    }
}
