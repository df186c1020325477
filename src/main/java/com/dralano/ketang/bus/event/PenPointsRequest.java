/*
 * Sends one drawn point, with penMac and page id, as a bizType 11012 request with opType 1101202.
 * The payload takes a list, and the request constructor wraps the single point in one.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PenPointsRequest extends BaseRequest<PenPointsRequest.PenPointsData> {

    public PenPointsRequest(String penMac, int pageId, DrawLine.DrawPoint point) {
        setBizType(11012);
        List<DrawLine.DrawPoint> points = new ArrayList<>();
        points.add(point);
        setData(new PenPointsData(penMac, pageId, points));
    }

    public static class PenPointsData implements Serializable {

        private final int opType = 1101202;

        private String penMac;
        private int pageId;
        /**
         * Starts as an empty list so that the constructor can copy into it.
         */
        private List<DrawLine.DrawPoint> points = new ArrayList<>();

        public PenPointsData(String penMac, int pageId, List<DrawLine.DrawPoint> points) {
            this.penMac = penMac;
            this.pageId = pageId;
            // A null list leaves points empty; a non-null list is copied, so later changes to the
            // caller's list do not reach the payload.
            if(points != null) {
                this.points.addAll(points);
            }
        }
    }

}
