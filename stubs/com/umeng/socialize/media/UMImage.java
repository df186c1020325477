/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize.media, not served here): an image by URL or
 * by resource, as a share's thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
