/*
 * Builds a bizType 10003 request whose payload carries opType 60008 with the answer text, answer
 * id, type, source and a class filter derived from the class id.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AnswerQueryRequest extends BaseRequest<AnswerQueryRequest.AnswerQueryData> {

    public AnswerQueryRequest(int type, int answerId, String answer, int classId, int source) {
        setBizType(10003);
        AnswerQueryData data = new AnswerQueryData();
        data.type = type;
        data.answerId = answerId;
        data.answer = answer;
        // A classId of 0 gives queryType 0, and any other value, e.g. 25, gives queryType 1; the
        // classId itself is still sent either way.
        data.queryType = classId == 0 ? 0 : 1; // 0：全部，1：指定班级
        data.classId = classId;
        data.source = source;
        setData(data);
    }

    public static class AnswerQueryData implements Serializable {

        private final int opType = 60008;

        private int type;
        private int answerId;
        private String answer;
        private int queryType;
        private int classId;
        private int source;
    }
}
