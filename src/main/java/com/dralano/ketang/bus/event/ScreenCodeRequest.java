/*
 * Sends one screen code string under biz type 10003 with Body opType 60016, readable back through
 * getScreenCode.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ScreenCodeRequest extends BaseRequest<ScreenCodeRequest.Body> {

    public ScreenCodeRequest(String code) {
        setBizType(10003);
        setData(new Body(code));
    }

    public static class Body implements Serializable {
        private final int opType;
        private String screenCode;

        /**
         * The code is stored unchecked; a null or empty string is kept as given.
         */
        public Body(String screenCode) {
            this.opType = 60016;
            this.screenCode = screenCode;
        }

        public String getScreenCode() {
            return screenCode;
        }
    }
}
