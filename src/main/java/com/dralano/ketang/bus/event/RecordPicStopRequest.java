/*
 * Packs recordId and picId under biz type 13012 with Body opType 1301204, next to the end
 * request's 1301205 in the same biz type.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class RecordPicStopRequest extends BaseRequest<RecordPicStopRequest.Body> {

    public RecordPicStopRequest(int recordId, int picId) {
        setBizType(13012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;

        /**
         * The ids are stored as given, with no check against any current record.
         */
        public Body(int recordId, int picId) {
            this.opType = 1301204;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
