/*
 * Names a record and a picture in a bizType 14012 request with opType 1401207; apart from the
 * opType it has the same shape as RecordPicRequest.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicRequest extends BaseRequest<PicRequest.PicData> {

    public PicRequest(int recordId, int picId) {
        setBizType(14012);
        setData(new PicData(recordId, picId));
    }

    public static class PicData implements Serializable {

        private final int opType = 1401207;

        private int recordId;
        private int picId;

        public PicData(int recordId, int picId) {
            this.recordId = recordId;
            this.picId = picId;
        }
    }

}
