/*
 * Packs a record id and a picture id into a Body under biz type 100001, tagged with sourceType
 * "app".
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AppPicRecordRequest extends BaseRequest<AppPicRecordRequest.Body> {

    public AppPicRecordRequest(int recordId, int picId) {
        setBizType(100001);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        private final String sourceType;
        private int recordId;
        private int picId;

        /**
         * sourceType is final and always "app"; no other value can be set.
         */
        public Body(int recordId, int picId) {
            this.sourceType = "app";
            this.picId = picId;
            this.recordId = recordId;
        }
    }
}
