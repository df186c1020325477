/*
 * Sends a picture id, a record id and a long waitTime under biz type 10003 with Body opType 60013.
 * Body has getters for all four values and setters for the three variable ones. A built request's
 * ids and wait time can therefore still be changed, but its opType cannot.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicWaitRequest extends BaseRequest<PicWaitRequest.Body> {

    public PicWaitRequest(int picId, int recordId, long waitTime) {
        setBizType(10003);
        setData(new Body(picId, recordId, waitTime));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int picId;
        private int recordId;
        private long waitTime;

        public Body(int picId, int recordId, long waitTime) {
            this.opType = 60013;
            this.picId = picId;
            this.recordId = recordId;
            this.waitTime = waitTime;
        }

        /**
         * Returns the literal 60013 rather than reading the final field; the two always agree
         * because the constructor sets that same value.
         */
        public int getOpType() {
            return 60013;
        }

        public int getPicId() {
            return picId;
        }

        public int getRecordId() {
            return recordId;
        }

        public long getWaitTime() {
            return waitTime;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }
    }
}
