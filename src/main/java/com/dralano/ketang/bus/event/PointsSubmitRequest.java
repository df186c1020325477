/*
 * Wraps one DrawPoint in a fresh single-element list and sends it under biz type 13012 with Body
 * opType 1301202.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.DrawLine.DrawPoint;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointsSubmitRequest extends BaseRequest<PointsSubmitRequest.Body> {

    public PointsSubmitRequest(DrawPoint point) {
        setBizType(13012);
        List<DrawPoint> points = new ArrayList<>();
        points.add(point);
        setData(new Body(points));
    }

    public static class Body implements Serializable {
        private final int opType;
        private List<DrawPoint> points;

        public Body(List<DrawPoint> points) {
            this.opType = 1301202;
            // An empty list is the fallback for null; a non-null list replaces it and is kept by
            // reference, not copied.
            this.points = new ArrayList<>();
            if (points != null) {
                this.points = points;
            }
        }
    }
}
