/*
 * Stand-in for TelegramGallery's PhotoViewer (com.tangxiaolv.telegramgallery, not served here): the
 * full-screen photo viewer. The stand-in picker opens no viewer, so it is never visible and there is
 * nothing to close, pause or resume.
 */
package com.tangxiaolv.telegramgallery;

public class PhotoViewer {

    private static final PhotoViewer INSTANCE = new PhotoViewer();

    public static PhotoViewer getInstance() {
        return INSTANCE;
    }

    public boolean isVisible() {
        return false;
    }

    public void closePhoto(boolean animated, boolean fromEditMode) {
    }

    public void destroyPhotoViewer() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
