/*
 * Records one freehand stroke as an ordered list of timed points, and each point is stamped with
 * the stroke's id, color and eraser flag when it is added. A stroke is created with an id, a color
 * and an eraser mode, grows through addPoint, and gets its start time from the first setStartTime
 * call. Because every DrawPoint carries its own line id, color and eraser flag, points can be
 * handled apart from their DrawLine.
 */
package com.dralano.ketang.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawLine implements Serializable {

    public boolean isEraser() {
        return isEraser;
    }

    private int color;
    private long id;
    private ArrayList<DrawPoint> pointList;
    private long startTime;
    private boolean isEraser;

    public DrawLine(long id, int color, boolean isEraser) {
        this.id = id;
        this.color = color;
        this.isEraser = isEraser;
        this.pointList = new ArrayList<>();
    }

    /**
     * Overwrites the point's color, line id and eraser flag with this line's values before storing
     * it, so any values set on the point earlier are lost.
     */
    public void addPoint(@NonNull DrawPoint point) {
        point.setColor(this.color);
        point.setLineId(id);
        point.setEraser(isEraser);
        pointList.add(point);
    }

    public int getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    public ArrayList<DrawPoint> getPointList() {
        return pointList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime() {
        // Only the first call takes effect: while startTime is still 0 the clock is read, and
        // later calls return early. A start time of, say, 1000 is kept however often this is
        // called again.
        if (startTime > 0) return;
        this.startTime = System.currentTimeMillis();
    }

    public static class DrawPoint implements Serializable {

        private int color;
        private boolean isEraser;
        private long lineId;
        private long time;
        /**
         * A marker string; a point counts as the end of the stroke only when it equals "end", and
         * a null type gives false.
         */
        private String type;
        private float x;
        private float y;

        public DrawPoint(float x, float y) {
            this.x = x;
            this.y = y;
            // Defaults to the construction time, and setTime can replace it.
            this.time = System.currentTimeMillis();
        }

        public int getColor() {
            return color;
        }

        public long getLineId() {
            return lineId;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isEnd() {
            return "end".equals(this.type);
        }

        public boolean isEraser() {
            return this.isEraser;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setEraser(boolean aEraser) {
            isEraser = aEraser;
        }

        public void setLineId(long lineId) {
            this.lineId = lineId;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
