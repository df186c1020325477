/*
 * Request that closes a course record: the constructor sets bizType 10003 and a body with a fixed
 * opType plus the recordId. RecordTimeRequest uses the same bizType, so the two differ only in
 * their body, opType included.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 下课：通知大屏结束本次课程记录
 */
public class LectureFinishRequest extends BaseRequest<LectureFinishRequest.Body> {

    public LectureFinishRequest(int recordId) {
        setBizType(10003);
        setData(new Body(recordId));
    }

    public static class Body implements Serializable {
        private final int opType = 60017;
        private int recordId;

        public Body(int recordId) {
            this.recordId = recordId;
        }
    }
}
