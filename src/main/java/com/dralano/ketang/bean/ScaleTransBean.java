/*
 * Immutable snapshot of a scale layout's translation x, y and zoom factor; all three are final and
 * set once by the constructor.
 */
package com.dralano.ketang.bean;

/**
 * 缩放布局的平移量与缩放倍数
 */
public class ScaleTransBean {
    private final float x;
    private final float y;
    private final float times;

    public ScaleTransBean(float x, float y, float times) {
        this.x = x;
        this.y = y;
        this.times = times;
    }

    public float getTimes() {
        return times;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
