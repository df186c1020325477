/*
 * Read-only response payload holding an answer count, class id and type; nothing in this class
 * assigns the fields, so they stay 0 unless filled from outside.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class AnswerStatResponse extends BaseResponse<AnswerStatResponse.AnswerStatData> {

    public static class AnswerStatData implements Serializable {

        private int answerNum;

        private int classId;

        private int type;

        public int getAnswerNum() {
            return answerNum;
        }

        public int getClassId() {
            return classId;
        }

        public int getType() {
            return type;
        }
    }
}
