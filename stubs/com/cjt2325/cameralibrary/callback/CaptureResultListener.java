/*
 * Stand-in for the camera library's capture-result listener (com.cjt2325.cameralibrary, not served
 * here): with a custom preview, JCameraView hands each capture or recording here at once instead of
 * showing its own confirm step.
 */
package com.cjt2325.cameralibrary.callback;

import android.graphics.Bitmap;

public interface CaptureResultListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
