/*
 * Packs recordId and picId under biz type 13012 with Body opType 1301205.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 结束当前图片录音
 *
 */
public class RecordPicEndRequest extends BaseRequest<RecordPicEndRequest.Body> {

    public RecordPicEndRequest(int recordId, int picId) {
        setBizType(13012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Takes recordId first, then picId, in the same order the outer constructor passes them
         * through unchanged.
         */
        public Body(int recordId, int picId) {
            this.opType = 1301205;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
