/*
 * Sends a zoom transform for a picture in a record as a bizType 13012 request with opType 1301203;
 * apart from those two codes, it matches PicZoomRequest field for field.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ZoomPicRequest extends BaseRequest<ZoomPicRequest.ZoomPicData> {

    public ZoomPicRequest(int recordId, int picId, ImageTransform scaleBean) {
        setBizType(13012);
        setData(new ZoomPicData(recordId, picId, scaleBean));
    }

    public static class ZoomPicData implements Serializable {

        private final int opType = 1301203;

        private int recordId;
        private int picId;

        private ImageTransform zoomObj;

        public ZoomPicData(int recordId, int picId, ImageTransform scaleBean) {
            this.recordId = recordId;
            this.picId = picId;
            // The transform is stored by reference, so the payload shares the caller's object.
            zoomObj = scaleBean;
        }
    }

}
