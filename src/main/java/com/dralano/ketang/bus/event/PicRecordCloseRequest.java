/*
 * Packs recordId and picId into a Body with opType 1401205, sent under biz type 14012.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicRecordCloseRequest extends BaseRequest<PicRecordCloseRequest.Body> {

    public PicRecordCloseRequest(int recordId, int picId) {
        setBizType(14012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Arguments come as recordId then picId, the reverse of PicRecordSelectRequest.
         */
        public Body(int recordId, int picId) {
            this.opType = 1401205;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
