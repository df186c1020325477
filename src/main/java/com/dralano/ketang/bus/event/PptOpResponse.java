/*
 * Read-only reply body that exposes sourceType, pptOpType and picId through getters, with no
 * setters or constructor in this class to fill them.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

/**
 * 翻页同步
 */
public class PptOpResponse extends BaseResponse<PptOpResponse.Body> {

    public static class Body implements Serializable {
        private String sourceType;
        private int pptOpType;
        private int picId;

        public int getPicId() {
            return picId;
        }

        public int getPptOpType() {
            return pptOpType;
        }

        public String getSourceType() {
            return sourceType;
        }
    }
}
