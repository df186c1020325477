/*
 * Reports a paused recording's length for one picture. It shares bizType 10003 with
 * LectureFinishRequest but has its own opType. The constructor takes picId before recordId, unlike
 * ClearLinesRequest and CompareRequest, so the two int arguments are easy to swap.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 录音时长：一段录音暂停时上报该页录了多少毫秒
 */
public class RecordTimeRequest extends BaseRequest<RecordTimeRequest.Body> {

    public RecordTimeRequest(int picId, int recordId, long duration) {
        setBizType(10003);
        setData(new Body(picId, recordId, duration));
    }

    public static class Body implements Serializable {
        private final int opType = 60020;
        private int picId;
        private int recordId;
        /**
         * Milliseconds, kept as a long.
         */
        private long duration;

        public Body(int picId, int recordId, long duration) {
            this.picId = picId;
            this.recordId = recordId;
            this.duration = duration;
        }
    }
}
