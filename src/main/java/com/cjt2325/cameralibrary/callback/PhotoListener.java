/*
 * Receives a photo bitmap when it is taken, and its file path once it is saved.
 */
package com.cjt2325.cameralibrary.callback;

import android.graphics.Bitmap;

public interface PhotoListener {

    void onPhotoTaken(Bitmap bitmap);

    void onPhotoSaved(String path, Bitmap bitmap);

}
