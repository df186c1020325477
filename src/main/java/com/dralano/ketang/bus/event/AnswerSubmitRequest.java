/*
 * Sends an answer type and answer id as a bizType 10003 request with opType 60010; the payload is
 * filled once through its constructor and has no accessors.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerSubmitRequest extends BaseRequest<AnswerSubmitRequest.AnswerSubmitData> {

    public AnswerSubmitRequest(int type, int answerId) {
        setBizType(10003);
        setData(new AnswerSubmitData(type, answerId));
    }

    public static class AnswerSubmitData implements Serializable {

        private final int opType = 60010;

        private int type;
        private int answerId;

        public AnswerSubmitData(int type, int answerId) {
            this.type = type;
            this.answerId = answerId;
        }
    }

}
