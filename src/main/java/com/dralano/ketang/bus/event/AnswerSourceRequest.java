/*
 * Builds a bizType 10003 request with opType 60007 that carries answer type, answer id, source and
 * a class filter, but no answer text.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerSourceRequest extends BaseRequest<AnswerSourceRequest.AnswerSourceData> {

    public AnswerSourceRequest(int type, int answerId, int classId, int source) {
        setBizType(10003);
        AnswerSourceData data = new AnswerSourceData();
        data.type = type;
        data.answerId = answerId;
        // As in the query request, classId 0 yields queryType 0 and, for example, classId 12
        // yields queryType 1.
        data.queryType = classId == 0 ? 0 : 1; // 0：全部，1：指定班级
        data.classId = classId;
        data.source = source;
        setData(data);
    }

    public static class AnswerSourceData implements Serializable {

        private final int opType = 60007;

        private int type;
        private int answerId;
        private int queryType;
        private int classId;
        private int source;
    }
}
