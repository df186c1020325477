/*
 * Sends an ImageTransform for one record and picture under biz type 14012. The Body stores it as
 * zoomObj beside opType 1401203.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PicScaleRequest extends BaseRequest<PicScaleRequest.Body> {

    public PicScaleRequest(int recordId, int picId, ImageTransform scaleBean) {
        setBizType(14012);
        setData(new Body(recordId, picId, scaleBean));
    }

    public static class Body implements Serializable {
        private final int opType;
        private ImageTransform zoomObj;

        private int recordId;
        private int picId;

        public Body(int recordId, int picId, ImageTransform scaleBean) {
            this.opType = 1401203;
            this.recordId = recordId;
            this.picId = picId;
            // The caller's ImageTransform is held by reference, so later changes to it appear in
            // this Body; null is stored as is.
            this.zoomObj = scaleBean;
        }
    }
}
