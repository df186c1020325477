/*
 * Stand-in for Aliyun VOD upload's VODUploadClient (com.alibaba.sdk.android.vod.upload, not served here).
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

/**
 * The SDK's real client interface also has stop, pause and resume calls; this stub declares none
 * of them.
 */
public interface VODUploadClient {

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void clearFiles();

    void start();

    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);
}
