/*
 * Builds a bizType 10003 request with opType 60019 that identifies a picture and record,
 * optionally with an answer type and a chosen answer id.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ChooseAnswerRequest extends BaseRequest<ChooseAnswerRequest.ChooseAnswerData>  {

    /**
     * This short form leaves type and chooseAnswerId at the int default of 0.
     */
    public ChooseAnswerRequest(int picId, int recordId) {
        setBizType(10003);
        ChooseAnswerData data = new ChooseAnswerData();
        data.picId = picId;
        data.recordId = recordId;
        setData(data);
    }

    /**
     * Full form. For example, (2, 7, 40, 5) sends type 2, picId 7, recordId 40 and chooseAnswerId
     * 5.
     */
    public ChooseAnswerRequest(int type, int picId, int recordId, int chooseAnswerId) {
        setBizType(10003);
        ChooseAnswerData data = new ChooseAnswerData();
        data.type = type;
        data.picId = picId;
        data.recordId = recordId;
        data.chooseAnswerId = chooseAnswerId;
        setData(data);
    }

    public static class ChooseAnswerData implements Serializable {

        private final int opType = 60019;

        private int type;
        private int picId;
        private int recordId;
        private int chooseAnswerId;
    }
}
