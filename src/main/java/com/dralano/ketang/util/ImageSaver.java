package com.dralano.ketang.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * 保存图片到应用图片目录
 */
public class ImageSaver {

    /**
     * Writes the bitmap as fileName and returns the directory path, ending with a separator.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap, Context context) {
        File dir = new File(FileUtils2.getImageDir(context));
        dir.mkdirs();
        BitmapFileUtils.writeBitmapToFile(bitmap, new File(dir, fileName));
        return dir.getAbsolutePath() + File.separator;
    }
}
