/*
 * Builds a pen page lock message with the same three fields as the bind request, under biz type
 * 12012 and Body opType 1201204.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PenPageLockRequest extends BaseRequest<PenPageLockRequest.Body> {

    public PenPageLockRequest(String penMac, int courseRecordId, int pageId) {
        setBizType(12012);
        setData(new Body(penMac, courseRecordId, pageId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private String penMac;
        private int courseRecordId;
        private int pageId;

        /**
         * penMac is stored as given; a null value is neither replaced nor rejected.
         */
        public Body(String penMac, int courseRecordId, int pageId) {
            this.opType = 1201204;
            this.penMac = penMac;
            this.courseRecordId = courseRecordId;
            this.pageId = pageId;
        }
    }
}
