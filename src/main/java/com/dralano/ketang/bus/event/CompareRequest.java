/*
 * Request built entirely in the constructor. It has a fixed bizType and a body with a fixed opType
 * plus the record and picture to compare.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 大屏进入作答对比
 */
public class CompareRequest extends BaseRequest<CompareRequest.Body> {

    public CompareRequest(int recordId, int picId) {
        setBizType(13012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        /**
         * The same for every instance; only recordId and picId vary per request.
         */
        private final int opType = 1301206;
        private int recordId;
        private int picId;

        public Body(int recordId, int picId) {
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
