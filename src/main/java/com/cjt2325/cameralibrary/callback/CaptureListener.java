/*
 * Listener for capture input: a tap, the start, progress, end or cancel of a recording (with
 * times), and zoom.
 */
package com.cjt2325.cameralibrary.callback;

public interface CaptureListener {

    void onClick();

    void onRecordStart(long timeMs);

    void onRecordProgress(long timeMs);

    void onRecordEnd();

    void onRecordCancel();

    void onZoom(float zoom);
}
