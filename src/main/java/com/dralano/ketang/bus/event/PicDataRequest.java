/*
 * Sends a string of picture data for a record and picture as a bizType 10012 request with opType
 * 1001206. The string is stored exactly as given, with no checks.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicDataRequest extends BaseRequest<PicDataRequest.PicDataContent> {

    public PicDataRequest(int recordId, int picId, String data) {
        setBizType(10012);
        setData(new PicDataContent(recordId, picId, data));
    }

    public static class PicDataContent implements Serializable {

        private final int opType = 1001206;

        private int recordId;

        private int picId;

        private String data;

        public PicDataContent(int recordId, int picId, String data) {
            this.recordId = recordId;
            this.picId = picId;
            this.data = data;
        }
    }

}
