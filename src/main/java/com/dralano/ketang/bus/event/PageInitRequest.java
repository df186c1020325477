/*
 * Builds a page-initialization message under biz type 11012. The constructor hands penMac, page id
 * and size to Body, which fixes opType at 1101201 and nests them in an InitData object.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 页面初始化同步
 */
public class PageInitRequest extends BaseRequest<PageInitRequest.Body> {

    public PageInitRequest(String penMac, int pageId, int width, int height) {
        setBizType(11012);
        setData(new Body(penMac, pageId, width, height));
    }

    public static class Body implements Serializable {
        private final int opType;
        private InitData initData;

        public Body(String penMac, int pageId, int width, int height) {
            this.opType = 1101201;
            // The four values sit in initData rather than as Body fields, so in the payload they
            // are one level below opType.
            this.initData = new InitData(penMac, pageId, width, height);
        }
    }

    public static class InitData implements Serializable {
        private String penMac;
        private int pageId;
        private int width;
        private int height;

        public InitData(String penMac, int pageId, int width, int height) {
            this.penMac = penMac;
            this.pageId = pageId;
            this.width = width;
            this.height = height;
        }
    }
}
