/*
 * Packs recordId and picId under biz type 10012 with Body opType 1001207; PageSizeRequest and
 * SinglePointRequest share that biz type.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicRecordSubmitRequest extends BaseRequest<PicRecordSubmitRequest.Body> {

    public PicRecordSubmitRequest(int recordId, int picId) {
        setBizType(10012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * opType alone distinguishes this body from the other 10012 payloads.
         */
        public Body(int recordId, int picId) {
            this.opType = 1001207;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
