/*
 * Stand-in for the camera library's JCameraListener (com.cjt2325.cameralibrary, not served here): what
 * JCameraView reports once the user confirms a capture or a recording, or leaves.
 */
package com.cjt2325.cameralibrary.callback;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    /** The user left the camera. */
    void quit();
}
