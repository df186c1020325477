/*
 * Decodes the image twice: once for its size only, then at a power-of-two sample size. It then
 * writes the bitmap to the target and recycles it.
 */
package com.dralano.ketang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩：长边缩到 1280 像素以内，以 JPEG 质量 80 写入目标文件（可与源文件相同）
 */
public class FileCompressor {
    private static final int MAX_SIDE = 1280;

    private final File source;
    private final File target;

    public FileCompressor(File source, File target) {
        this.source = source;
        this.target = target;
    }

    /**
     * Returns the target file, or the source unchanged when it is not a readable image.
     */
    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; an
        // unreadable file leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return source;
        }
        int sampleSize = 1;
        // Integer division, doubling until the long side fits: 4000×3000 checks 4000, 2000 and
        // 1000, stops at 4, and decodes to about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options drops inJustDecodeBounds, so this pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        // The bitmap is fully decoded before the stream opens, so the target may be the source
        // file itself.
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
