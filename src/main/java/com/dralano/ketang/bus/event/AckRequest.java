/*
 * Builds the acknowledgement for a received message: the constructor fixes the bizType and wraps
 * the message's seqNo in a Body.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 消息回执：带序号的服务器消息收到后回传其 seqNo
 */
public class AckRequest extends BaseRequest<AckRequest.Body> {

    public AckRequest(long seqNo) {
        setBizType(10004);
        setData(new Body(seqNo));
    }

    /**
     * Serializable body whose only field, seqNo, is what gets sent.
     */
    public static class Body implements Serializable {
        private long seqNo;

        public Body(long seqNo) {
            this.seqNo = seqNo;
        }
    }
}
