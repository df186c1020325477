/*
 * Wraps one DrawPoint in a single-element list and sends it under biz type 10012 with Body opType
 * 1001202.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.DrawLine.DrawPoint;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 这里的点，是单点，不是点阵
 */
public class SinglePointRequest extends BaseRequest<SinglePointRequest.Body> {

    public SinglePointRequest(DrawPoint point) {
        setBizType(10012);
        List<DrawPoint> list = new ArrayList<>();
        list.add(point);
        setData(new Body(list));
    }

    public static class Body implements Serializable {
        private final int opType;
        private List<DrawPoint> points;

        public Body(List<DrawPoint> points) {
            this.opType = 1001202;
            // Unlike PointsSubmitRequest, the given points are copied into a new list, so later
            // changes to the caller's list do not reach this Body; null gives an empty list.
            this.points = new ArrayList<>();
            if (points != null) {
                this.points.addAll(points);
            }
        }
    }

}
