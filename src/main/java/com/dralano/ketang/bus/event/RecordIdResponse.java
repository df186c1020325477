package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

/**
 * code 60001: the course record id the screen started.
 */
public class RecordIdResponse extends BaseResponse<RecordIdResponse.RecordIdData> {

    public static class RecordIdData implements Serializable {
        private int recordId;

        public int getRecordId() {
            return recordId;
        }
    }
}
