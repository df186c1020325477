/*
 * Response payload listing the drawn points for a picture within a record.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicPointsResponse extends BaseResponse<PicPointsResponse.PicPointsData> {

    public static class PicPointsData implements Serializable {

        private int picId;
        private List<DrawLine.DrawPoint> points;
        private int recordId;

        public int getPicId() {
            return picId;
        }

        public List<DrawLine.DrawPoint> getPoints() {
            // Replaces a missing list with an empty one and keeps it, so callers never get null
            // and any items they add to the returned list stay in the payload.
            if (points == null) {
                points = new ArrayList<>();
            }
            return points;
        }

        public int getRecordId() {
            return recordId;
        }
    }
}
