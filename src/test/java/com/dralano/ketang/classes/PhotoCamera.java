package com.dralano.ketang.classes;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** A camera that takes a picture when asked (Robolectric's takes an empty one). */
@Implements(Camera.class)
public class PhotoCamera extends ShadowCamera {
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Bitmap face = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(230, 190, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), null);
    }
}
