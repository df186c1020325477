/*
 * Wraps a type and an answer id in a Body whose opType is fixed at 60015, sent under biz type
 * 10003.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerTypeRequest extends BaseRequest<AnswerTypeRequest.Body> {

    public AnswerTypeRequest(int type, int answerId) {
        setBizType(10003);
        setData(new Body(type, answerId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int type;
        private int answerId;

        /**
         * opType is final and set only here, so every instance carries 60015.
         */
        public Body(int type, int answerId) {
            this.opType = 60015;
            this.type = type;
            this.answerId = answerId;
        }
    }
}
