/*
 * Sends a width and a height under biz type 13012, nested in Body.initData with opType 1301201.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 图片原始尺寸初始化
 */
public class PicSizeInitRequest extends BaseRequest<PicSizeInitRequest.Body> {

    /**
     * Sizes are passed through unchecked.
     */
    public PicSizeInitRequest(int width, int height) {
        setBizType(13012);
        setData(new Body(width, height));
    }

    public static class Body implements Serializable {
        private final int opType;
        private InitData initData;

        public Body(int width, int height) {
            this.opType = 1301201;
            this.initData = new InitData(width, height);
        }
    }

    /**
     * Has the same two-field shape as PageSizeRequest.InitData but is a separate type; only the
     * outer biz type and opType differ.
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
