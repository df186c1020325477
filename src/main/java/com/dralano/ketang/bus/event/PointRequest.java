/*
 * Sends one drawn point as a bizType 14012 request with opType 1401202, without the pen and page
 * fields.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointRequest extends BaseRequest<PointRequest.PointData> {

    public PointRequest(DrawLine.DrawPoint point) {
        setBizType(14012);
        List<DrawLine.DrawPoint> points = new ArrayList<>();
        points.add(point);
        setData(new PointData(points));
    }

    public static class PointData implements Serializable {

        private final int opType = 1401202;

        private List<DrawLine.DrawPoint> points = new ArrayList<>();

        public PointData(List<DrawLine.DrawPoint> points) {
            // A non-null list replaces the default instead of being copied, so the payload shares
            // the caller's list; null keeps the empty default.
            if (points != null) {
                this.points = points;
            }
        }
    }

}
