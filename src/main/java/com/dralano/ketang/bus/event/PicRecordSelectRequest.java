/*
 * Packs a picture id and a record id under biz type 10003 with Body opType 60005. Unlike most
 * bodies here, it offers getters and setters for both ids.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicRecordSelectRequest extends BaseRequest<PicRecordSelectRequest.Body> {

    public PicRecordSelectRequest(int picId, int recordId) {
        setBizType(10003);
        setData(new Body(picId, recordId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int picId;
        private int recordId;

        /**
         * Takes picId before recordId, so callers must not swap the two int arguments.
         */
        public Body(int picId, int recordId) {
            this.opType = 60005;
            this.picId = picId;
            this.recordId = recordId;
        }

        /**
         * Returns the literal 60005, which always matches the final field set in the constructor.
         */
        public int getOpType() {
            return 60005;
        }

        public int getPicId() {
            return picId;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }
    }
}
