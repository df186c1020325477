/*
 * Sends a CourseContent together with recordId and picId under biz type 14012, with Body opType
 * 1401212.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class SubPictureRecordRequest extends BaseRequest<SubPictureRecordRequest.Body> {

    public SubPictureRecordRequest(CourseContent subWare, int recordId, int picId) {
        setBizType(14012);
        setData(new Body(subWare, recordId, picId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int recordId;
        private int picId;
        private CourseContent subPicture;

        public Body(CourseContent subWare, int recordId, int picId) {
            this.opType = 1401212;
            // The subWare argument is stored in the field named subPicture by reference rather
            // than copied; null is kept as is.
            this.subPicture = subWare;
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
