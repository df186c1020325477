/*
 * Wraps an answer type, answer id and show value into a bizType 10003 request whose payload opType
 * is fixed at 60018; the payload constructor fills all three fields at once.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerShowRequest extends BaseRequest<AnswerShowRequest.AnswerShowData> {

    public AnswerShowRequest(int type, int answerId, int show) {
        setBizType(10003);
        setData(new AnswerShowData(type, answerId, show));
    }

    public static class AnswerShowData implements Serializable {

        /**
         * This is fixed when the payload is created, so a caller cannot send a different opType
         * with this payload.
         */
        private final int opType = 60018;

        private int type;
        private int answerId;
        private int show;

        public AnswerShowData(int type, int answerId, int show) {
            this.type = type;
            this.answerId = answerId;
            this.show = show;
        }
    }

}
