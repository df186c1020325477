/*
 * Sends a record id and a picture id under biz type 100001, marked with the fixed sourceType
 * "app"; it builds the same payload shape as AppPicRecordRequest.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AppRecordRequest extends BaseRequest<AppRecordRequest.Body> {

    /**
     * Neither id is range-checked here.
     */
    public AppRecordRequest(int recordId, int picId) {
        setBizType(100001);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final String sourceType;
        private int recordId;
        private int picId;

        public Body(int recordId, int picId) {
            this.sourceType = "app";
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
