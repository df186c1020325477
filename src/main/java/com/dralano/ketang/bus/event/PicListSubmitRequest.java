/*
 * Submits a list of picture strings for one record and picture under biz type 13012, with Body
 * opType 1301212.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.List;

/**
 * 提交课件答题列表
 */
public class PicListSubmitRequest extends BaseRequest<PicListSubmitRequest.Body> {

    public PicListSubmitRequest(List<String> picList, int recordId, int picId) {
        setBizType(13012);
        setData(new Body(picList, recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private List<String> picList;
        private int recordId;
        private int picId;

        public Body(List<String> picList, int recordId, int picId) {
            this.opType = 1301212;
            // Stores the caller's list itself, not a copy, so changes the caller makes to that
            // list afterwards are visible through this Body; null stays null.
            this.picList = picList;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
