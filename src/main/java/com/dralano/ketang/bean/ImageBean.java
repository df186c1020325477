/*
 * An image entry with an id, a url and a size, or a placeholder for adding a new image, shown
 * through a multi-item adapter.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ImageBean implements MultiItemEntity, Serializable {

    private int height;
    private int id;
    private boolean isAdd;
    private String url;
    private int width;

    public ImageBean(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public ImageBean(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Add placeholders map to view type 0 and real images to 1, so ImageBean(true) gets 0 and
        // ImageBean(url) gets 1.
        return !isAdd ? 1 : 0;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
