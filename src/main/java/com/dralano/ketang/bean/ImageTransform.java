/*
 * Records a translation, a zoom factor and a size, taken either from raw values or from a
 * ScaleTransBean's x, y and times. The fields have no getters or setters and are only set by the
 * constructors.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ImageTransform implements Serializable {
    private float translateX;
    private float translateY;
    private float zoom;
    private int width;
    private int height;

    public ImageTransform(float x, float y, float times, int width, int height) {
        this.translateX = x;
        this.translateY = y;
        this.zoom = times;
        this.width = width;
        this.height = height;
    }

    public ImageTransform(ScaleTransBean bean, int width, int height) {
        this.translateX = bean.getX();
        this.translateY = bean.getY();
        this.zoom = bean.getTimes();
        this.width = width;
        this.height = height;
    }
}
