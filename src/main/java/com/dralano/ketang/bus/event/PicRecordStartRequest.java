/*
 * Packs recordId and picId into a Body with opType 1001204 under biz type 10017, the only request
 * here that uses that biz type.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 课程作答开始
 */
public class PicRecordStartRequest extends BaseRequest<PicRecordStartRequest.Body> {

    public PicRecordStartRequest(int recordId, int picId) {
        setBizType(10017);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Both ids are plain ints stored unchecked, so 0 is sent as 0.
         */
        public Body(int recordId, int picId) {
            this.opType = 1001204;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
