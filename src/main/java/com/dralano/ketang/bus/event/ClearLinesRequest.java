/*
 * Request whose bizType and body are set by the constructor. The body pins opType and names the
 * record and picture whose strokes are cleared.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 清除大屏上当前图片的笔迹
 */
public class ClearLinesRequest extends BaseRequest<ClearLinesRequest.Body> {

    public ClearLinesRequest(int recordId, int picId) {
        setBizType(10012);
        setData(new Body(recordId, picId));
    }

    public static class Body implements Serializable {
        /**
         * Final with an initializer, so every Body sends the same opType; callers choose only
         * recordId and picId.
         */
        private final int opType = 1001205;
        private int recordId;
        private int picId;

        public Body(int recordId, int picId) {
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
