/*
 * Sends a record id as a bizType 10003 request with opType 60002; the payload is built empty and
 * then filled through its setter.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class RecordRequest extends BaseRequest<RecordRequest.RecordData> {

    public RecordRequest(int recordId) {
        setBizType(10003);
        RecordData data = new RecordData();
        data.setRecordId(recordId);
        setData(data);
    }

    public static class RecordData implements Serializable {
        private final int opType = 60002;
        private int recordId;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        /**
         * Exposes the fixed value 60002 read-only; the payload has no way to change it.
         */
        public int getOpType() {
            return opType;
        }
    }
}
