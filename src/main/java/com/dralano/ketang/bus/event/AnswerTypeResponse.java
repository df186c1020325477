/*
 * Response payload with an answer id and type; answerId has a setter, so it can be changed after
 * the payload is received, while type stays read-only.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class AnswerTypeResponse extends BaseResponse<AnswerTypeResponse.AnswerTypeData> {

    public static class AnswerTypeData implements Serializable {

        private int answerId;

        private int type;

        public int getAnswerId() {
            return answerId;
        }

        public int getType() {
            return type;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }
    }
}
