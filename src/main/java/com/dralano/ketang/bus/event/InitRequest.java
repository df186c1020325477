/*
 * Sends a width and height as a bizType 14012 request with opType 1401201. The sizes are nested
 * one level down: the payload holds an initData object, and that object holds the two values.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class InitRequest extends BaseRequest<InitRequest.InitRequestData> {

    public InitRequest(int width, int height) {
        setBizType(14012);
        setData(new InitRequestData(width, height));
    }

    public static class InitRequestData implements Serializable {

        private final int opType = 1401201;

        /**
         * Because of this extra level, the sizes sit under initData rather than beside opType.
         */
        private InitSizeData initData;

        public InitRequestData(int width, int height) {
            initData = new InitSizeData(width, height);
        }

    }

    public static class InitSizeData implements Serializable {

        private int width;
        private int height;

        public InitSizeData(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

}
