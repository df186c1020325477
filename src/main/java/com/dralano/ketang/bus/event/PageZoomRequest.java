/*
 * Builds a page zoom and pan message under biz type 11012, the same biz type as PageInitRequest,
 * told apart by Body opType 1101203. The constructor forwards all seven arguments to Body. Body
 * keeps penMac and pageId at the top level and groups translation, zoom and size into a ZoomData
 * held as zoomObj.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 页面缩放和平移
 */
public class PageZoomRequest extends BaseRequest<PageZoomRequest.Body> {

    public PageZoomRequest(String penMac, int pageId, float translateX, float translateY, float zoom, int width, int height) {
        setBizType(11012);
        setData(new Body(penMac, pageId, translateX, translateY, zoom, width, height));
    }

    public static class Body implements Serializable {
        private final int opType;
        private String penMac;
        private int pageId;
        private ZoomData zoomObj;

        public Body(String penMac, int pageId, float translateX, float translateY, float zoom, int width, int height) {
            this.opType = 1101203;
            this.penMac = penMac;
            this.pageId = pageId;
            this.zoomObj = new ZoomData(translateX, translateY, zoom, width, height);
        }
    }

    public static class ZoomData implements Serializable {
        private float translateX;
        private float translateY;
        private float zoom;
        private int width;
        private int height;

        /**
         * Values are stored exactly as given; zoom is not checked, so 0 or a negative factor is
         * passed on unchanged.
         */
        public ZoomData(float translateX, float translateY, float zoom, int width, int height) {
            this.translateX = translateX;
            this.translateY = translateY;
            this.zoom = zoom;
            this.width = width;
            this.height = height;
        }
    }
}
