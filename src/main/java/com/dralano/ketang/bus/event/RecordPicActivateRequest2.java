/*
 * Packs recordId and picId under biz type 13012 with Body opType 1301211, mirroring the 14012 and
 * 1401211 pair of RecordPicActivateRequest.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 激活录音图片
 */
public class RecordPicActivateRequest2 extends BaseRequest<RecordPicActivateRequest2.Body> {

    public RecordPicActivateRequest2(int recordId, int picId) {
        setBizType(13012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Field names and order match the 14012 variant, so only the two codes differ in the
         * payload.
         */
        public Body(int recordId, int picId) {
            this.opType = 1301211;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
