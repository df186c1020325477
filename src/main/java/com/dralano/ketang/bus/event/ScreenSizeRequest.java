/*
 * Sends course, record, type and picture ids together with screen width and height as a bizType
 * 10003 request with opType 60001. Each argument is copied into the payload field of the same
 * name, in the same order.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ScreenSizeRequest extends BaseRequest<ScreenSizeRequest.ScreenSizeData> {

    public ScreenSizeRequest(int courseId, int recordId, int type, int picId, int screenWidth, int screenHeight) {
        setBizType(10003);
        setData(new ScreenSizeData(courseId, recordId, type, picId, screenWidth, screenHeight));
    }

    public static class ScreenSizeData implements Serializable {

        private final int opType = 60001;

        private int courseId;
        private int recordId;
        private int type;
        private int picId;
        private int screenWidth;
        private int screenHeight;

        /**
         * All six parameters are ints, so their order matters. For example, (3, 40, 1, 7, 1920,
         * 1080) sets courseId 3, recordId 40, type 1, picId 7, screenWidth 1920 and screenHeight
         * 1080.
         */
        public ScreenSizeData(int courseId, int recordId, int type, int picId, int screenWidth, int screenHeight) {
            this.courseId = courseId;
            this.recordId = recordId;
            this.type = type;
            this.picId = picId;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }
    }

}
