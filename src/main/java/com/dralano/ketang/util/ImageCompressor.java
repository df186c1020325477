/*
 * Fluent wrapper: with stores the context, load stores the source file, and get runs
 * FileCompressor into a new file in the temp image directory. load must come before get, since get
 * passes the stored file straight on.
 */
package com.dralano.ketang.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 压缩图片到临时图片目录：ImageCompressor.with(context).load(file).get()
 */
public class ImageCompressor {
    private final Context context;
    private File file;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    public File get() throws IOException {
        // A millisecond timestamp names each output; an unreadable source comes back unchanged
        // instead of the new file.
        File target = new File(FileUtils2.getTempImageDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
        return new FileCompressor(file, target).compress();
    }
}
