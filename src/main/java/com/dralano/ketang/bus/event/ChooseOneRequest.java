/*
 * Builds bizType 10003 requests with opType 60003 for a picture and record, either as a
 * single-answer choice or as a video progress report.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ChooseOneRequest extends BaseRequest<ChooseOneRequest.ChooseOneData> {

    /**
     * Sets only the bizType and attaches no payload; the factory below calls setData afterwards.
     */
    public ChooseOneRequest() {
        setBizType(10003);
    }

    /**
     * The questionId is stored in chooseAnswerId and type is forced to 1; videoProgress stays 0.
     */
    public static ChooseOneRequest newChooseOneSMsg(int picId, int recordId, int questionId) {
        ChooseOneRequest data = new ChooseOneRequest();
        ChooseOneData chooseOneData = new ChooseOneData();
        chooseOneData.picId = picId;
        chooseOneData.recordId = recordId;
        chooseOneData.chooseAnswerId = questionId;
        chooseOneData.type = 1;
        data.setData(chooseOneData);
        return data;
    }

    /**
     * This form leaves type and chooseAnswerId at 0 and sends videoProgress instead.
     */
    public ChooseOneRequest(int picId, int recordId, int videoProgress) {
        setBizType(10003);
        ChooseOneData data = new ChooseOneData();
        data.picId = picId;
        data.recordId = recordId;
        data.videoProgress = videoProgress;
        setData(data);
    }

    public static class ChooseOneData implements Serializable {

        private final int opType = 60003;

        private int type;
        private int picId;
        private int recordId;
        private int chooseAnswerId;
        private int videoProgress;
    }
}
