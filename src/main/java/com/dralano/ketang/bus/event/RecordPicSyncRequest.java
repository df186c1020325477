/*
 * Packs recordId and picId under biz type 14012 with Body opType 1401210.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class RecordPicSyncRequest extends BaseRequest<RecordPicSyncRequest.Body> {

    public RecordPicSyncRequest(int recordId, int picId) {
        setBizType(14012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * Has the same layout as the other two-id 14012 bodies; opType 1401210 is what sets this
         * one apart.
         */
        public Body(int recordId, int picId) {
            this.opType = 1401210;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
