/*
 * Sends a width and a height under biz type 10012, nested as Body.initData beside a fixed opType
 * of 1001201.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PageSizeRequest extends BaseRequest<PageSizeRequest.Body> {

    public PageSizeRequest(int width, int height) {
        setBizType(10012);
        setData(new Body(width, height));
    }

    public static class Body implements Serializable {
        private final int opType;
        private InitData initData;

        public Body(int width, int height) {
            this.opType = 1001201;
            this.initData = new InitData(width, height);
        }
    }

    /**
     * This InitData is its own nested type, holding only width and height, and is separate from
     * PageInitRequest.InitData.
     */
    public static class InitData implements Serializable {
        private int width;
        private int height;

        public InitData(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
