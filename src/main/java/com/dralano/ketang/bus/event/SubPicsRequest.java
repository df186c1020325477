/*
 * Sends a record, a picture and that picture's list of sub-picture contents as a bizType 14012
 * request with opType 1401213.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.List;

public class SubPicsRequest extends BaseRequest<SubPicsRequest.SubPicsData> {

    public SubPicsRequest(int recordId, int picId, List<CourseContent> subPictureList) {
        setBizType(14012);
        setData(new SubPicsData(recordId, picId, subPictureList));
    }

    public static class SubPicsData implements Serializable {

        private final int opType = 1401213;

        private int recordId;
        private int picId;
        private List<CourseContent> subPictureList;

        public SubPicsData(int recordId, int picId, List<CourseContent> subPictureList) {
            this.recordId = recordId;
            this.picId = picId;
            // The list is kept as passed, neither copied nor checked for null, so a null list
            // stays null and the payload shares the caller's list.
            this.subPictureList = subPictureList;
        }
    }
}
