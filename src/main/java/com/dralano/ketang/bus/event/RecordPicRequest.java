/*
 * Names a record and a picture in a bizType 14012 request whose payload fixes opType at 1401204
 * and sets both ids through its constructor.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class RecordPicRequest extends BaseRequest<RecordPicRequest.RecordPicData> {

    public RecordPicRequest(int recordId, int picId) {
        setBizType(14012);
        setData(new RecordPicData(recordId, picId));
    }

    public static class RecordPicData implements Serializable {

        private final int opType = 1401204;

        private int recordId;
        private int picId;

        public RecordPicData(int recordId, int picId) {
            this.recordId = recordId;
            this.picId = picId;
        }
    }

}
