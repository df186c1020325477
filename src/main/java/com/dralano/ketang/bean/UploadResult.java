/*
 * Pairs an uploaded file's id with its url; both are set only by the constructor.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 上传文件的结果：文件 id 与地址
 */
public class UploadResult implements Serializable {
    private int id;
    private String url;

    public UploadResult(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }
}
