/*
 * Sends a pptOpType for one record and picture under biz type 10015, with sourceType fixed at
 * "app" in the Body.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 翻页同步
 */
public class PptAnimRequest extends BaseRequest<PptAnimRequest.Body> {
    /**
     * Named values for pptOpType. The constructor does not check its argument, so any other int is
     * sent unchanged.
     */
    public static final int OPT_ANIM_PREV = 1;
    public static final int OPT_ANIM_NEXT = 2;

    public PptAnimRequest(int pptOpType, int recordId, int picId) {
        setBizType(10015);
        setData(new Body(pptOpType, recordId, picId));
    }

    public static class Body implements Serializable {
        private final String sourceType;
        private int pptOpType;
        private int recordId;
        private int picId;

        public Body(int pptOpType, int recordId, int picId) {
            this.sourceType = "app";
            this.pptOpType = pptOpType;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
