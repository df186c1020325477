/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served here): the app uses it as an
 * ImageView that shows a picture; zoom gestures are not rebuilt.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
