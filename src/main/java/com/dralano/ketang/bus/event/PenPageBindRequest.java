/*
 * Builds a pen-to-page bind message: penMac, courseRecordId and pageId go into a Body with opType
 * 1201201, sent under biz type 12012.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PenPageBindRequest extends BaseRequest<PenPageBindRequest.Body> {

    public PenPageBindRequest(String penMac, int courseRecordId, int pageId) {
        setBizType(12012);
        setData(new Body(penMac, courseRecordId, pageId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private String penMac;
        private int courseRecordId;
        private int pageId;

        /**
         * Shares biz type 12012 with the lock, unbind, sleep and reset requests; only opType
         * separates them.
         */
        public Body(String penMac, int courseRecordId, int pageId) {
            this.opType = 1201201;
            this.penMac = penMac;
            this.courseRecordId = courseRecordId;
            this.pageId = pageId;
        }
    }
}
