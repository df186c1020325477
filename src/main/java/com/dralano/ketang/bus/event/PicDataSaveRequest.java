/*
 * Carries a record id, a picture id and a data string under biz type 14012, with Body opType
 * 1401206.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 存储图片数据
 */
public class PicDataSaveRequest extends BaseRequest<PicDataSaveRequest.Body> {

    public PicDataSaveRequest(int recordId, int picId, String data) {
        setBizType(14012);
        setData(new Body(recordId, picId, data));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;
        private String data;

        /**
         * data is kept as the given String reference; no size limit or null check is applied here.
         */
        public Body(int recordId, int picId, String data) {
            this.opType = 1401206;
            this.recordId = recordId;
            this.picId = picId;
            this.data = data;
        }
    }
}
