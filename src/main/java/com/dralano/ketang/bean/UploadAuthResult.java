/*
 * Read-only holder for an upload address, an upload auth string and the video id they belong to.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 视频点播上传凭证
 */
public class UploadAuthResult implements Serializable {
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
