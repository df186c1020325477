/*
 * Builds a pen page unbind message: penMac, courseRecordId and pageId under biz type 12012, with
 * Body opType 1201206.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PenPageUnbindRequest extends BaseRequest<PenPageUnbindRequest.Body> {

    public PenPageUnbindRequest(String penMac, int courseRecordId, int pageId) {
        setBizType(12012);
        setData(new Body(penMac, courseRecordId, pageId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private String penMac;
        private int courseRecordId;
        private int pageId;

        /**
         * The field layout matches the bind and lock bodies, so opType is the only value that
         * tells these three apart.
         */
        public Body(String penMac, int courseRecordId, int pageId) {
            this.opType = 1201206;
            this.penMac = penMac;
            this.courseRecordId = courseRecordId;
            this.pageId = pageId;
        }
    }
}
