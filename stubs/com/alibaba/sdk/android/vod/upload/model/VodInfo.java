/*
 * Stand-in for Aliyun VOD upload's VodInfo (com.alibaba.sdk.android.vod.upload.model, not served here):
 * the video's catalogue data (title, tags ...); the app sets none.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
