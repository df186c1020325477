/*
 * Stand-in for Aliyun VOD upload's VODUploadCallback (com.alibaba.sdk.android.vod.upload, not served
 * here): what the upload client reports, on its own thread.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {

    /** A file's upload starts: the client now needs its upload auth and address. */
    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
    }

    public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }
}
