/*
 * Packs recordId and picId under biz type 14012 with Body opType 1401211.
 * RecordPicActivateRequest2 sends the same ids under 13012 and 1301211.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 激活录音图片
 */
public class RecordPicActivateRequest extends BaseRequest<RecordPicActivateRequest.Body> {

    public RecordPicActivateRequest(int recordId, int picId) {
        setBizType(14012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Both opType and biz type are fixed per class, so choosing the class chooses the pair.
         */
        public Body(int recordId, int picId) {
            this.opType = 1401211;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
