/*
 * Sends a zoom transform for a picture in a record as a bizType 10012 request with opType 1001203.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicZoomRequest extends BaseRequest<PicZoomRequest.PicZoomData> {

    public PicZoomRequest(int recordId, int picId, ImageTransform scaleBean) {
        setBizType(10012);
        setData(new PicZoomData(recordId, picId, scaleBean));
    }

    public static class PicZoomData implements Serializable {

        private final int opType = 1001203;

        private int recordId;
        private int picId;

        private ImageTransform zoomObj;

        public PicZoomData(int recordId, int picId, ImageTransform scaleBean) {
            this.recordId = recordId;
            this.picId = picId;
            // The transform is stored by reference under zoomObj, so later changes the caller
            // makes to that object are seen through this payload.
            zoomObj = scaleBean;
        }
    }

}
