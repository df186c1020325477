/*
 * Stand-in for Aliyun VOD upload's UploadFileInfo (com.alibaba.sdk.android.vod.upload.model, not
 * served here): a file in the upload queue and where it goes (endpoint, bucket, object).
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private final String filePath;
    private String endpoint;
    private String bucket;
    private String object;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public void setDestination(String endpoint, String bucket, String object) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }
}
