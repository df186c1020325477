/*
 * Stand-in for TelegramGallery's ImageLoader (com.tangxiaolv.telegramgallery, not served here): the
 * stand-in picker loads its thumbnails with Glide, so this clears Glide's memory cache.
 */
package com.tangxiaolv.telegramgallery.utils;

import com.bumptech.glide.Glide;
import com.tangxiaolv.telegramgallery.Gallery;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void clearMemory() {
        if (Gallery.getContext() != null) {
            Glide.get(Gallery.getContext()).clearMemory();
        }
    }
}
