/*
 * Same two photo callbacks as PhotoListener, plus a failure callback that carries no details.
 */
package com.cjt2325.cameralibrary.callback;

import android.graphics.Bitmap;

public interface PhotoResultListener {

    void onPhotoTaken(Bitmap bitmap);

    void onPhotoSaved(String path, Bitmap bitmap);

    void onPhotoFailed();

}
