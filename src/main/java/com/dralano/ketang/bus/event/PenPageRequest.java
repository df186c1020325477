/*
 * Sends a penMac string and a page id as a bizType 11012 request with opType 1101204; both are set
 * once through the payload constructor.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class PenPageRequest extends BaseRequest<PenPageRequest.PenPageData> {

    public PenPageRequest(String penMac, int pageId) {
        setBizType(11012);
        setData(new PenPageData(penMac, pageId));
    }

    public static class PenPageData implements Serializable {

        private final int opType = 1101204;

        private String penMac;
        private int pageId;

        public PenPageData(String penMac, int pageId) {
            this.penMac = penMac;
            this.pageId = pageId;
        }
    }

}
