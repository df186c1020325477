/*
 * Sends a pen reset command under biz type 12012. The Body holds only the fixed opType 1201203, so
 * no arguments are needed.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ResetPenRequest extends BaseRequest<ResetPenRequest.Body> {

    public ResetPenRequest() {
        setBizType(12012);
        setData(new Body());
    }

    public static class Body implements Serializable {
        private final int opType;

        public Body() {
            this.opType = 1201203;
        }
    }
}
