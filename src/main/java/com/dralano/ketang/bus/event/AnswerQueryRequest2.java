/*
 * Builds an answer-query message. The constructor fills a Body with the caller's ids plus a
 * derived queryType and sends it under biz type 10003, while Body fixes opType at 60014.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerQueryRequest2 extends BaseRequest<AnswerQueryRequest2.Body> {

    public AnswerQueryRequest2(int type, int recordId, int answerId, int answerType, int classId, int source, int showSelect) {
        setBizType(10003);
        Body body = new Body();
        body.type = type;
        body.recordId = recordId;
        body.answerId = answerId;
        body.answerType = answerType;
        body.classId = classId;
        body.source = source;
        // queryType is derived rather than passed in: classId 0 gives 0, and any other value, for
        // example 42 or -1, gives 1.
        body.queryType = classId == 0 ? 0 : 1;
        body.showSelect = showSelect;
        setData(body);
    }


    public static class Body implements Serializable {
        private final int opType;
        private int type;
        private int recordId;
        private int answerId;
        private int answerType;
        private int queryType;
        private int classId;
        private int source;
        private int showSelect;

        public Body() {
            this.opType = 60014;
        }
    }
}
