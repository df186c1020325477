/*
 * Reports elapsed time for a record as a bizType 10003 request with opType 60004; costTime is a
 * long, so values larger than the int range fit.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class CostTimeRequest extends BaseRequest<CostTimeRequest.CostTimeData> {

    public CostTimeRequest(int recordId, long costTime) {
        setBizType(10003);
        CostTimeData data = new CostTimeData();
        data.recordId = recordId;
        data.costTime = costTime;
        setData(data);
    }

    /**
     * Builds the request through the constructor, then sets type to 1 on the attached payload; the
     * plain constructor leaves type at 0.
     */
    public static CostTimeRequest newChooseOneSMsg(int recordId, long costTime) {
        CostTimeRequest data = new CostTimeRequest(recordId, costTime);
        data.getData().type = 1;
        return data;
    }

    public static class CostTimeData implements Serializable {

        private final int opType = 60004;

        private int type;
        private int recordId;
        private long costTime;
    }
}
