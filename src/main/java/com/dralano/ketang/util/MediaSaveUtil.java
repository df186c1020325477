/*
 * Adds an image or video file to the shared media store so it shows up in the gallery, choosing a
 * route by the running API level. On API 29 images go through MediaStore.Images.Media.insertImage.
 * Otherwise a row is inserted from imageValues or videoValues; on API 30 and up the file bytes are
 * then copied into the new uri, while older systems point the row at the file's absolute path. A
 * scan broadcast follows, and for images the new entry is copied into the external cache dir, and
 * that copy's path is returned.
 */
package com.dralano.ketang.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * 保存 图片和视频
 */
public class MediaSaveUtil {
    /**
     * Used only as the log tag for this class's Log.d calls.
     */
    private static final String TAG = "SaveImageUtil";

    /**
     * 插入媒体库得到 Uri 后，在高版本（系统 >= 30）中立即将文件写入给定的uri
     */
    private static void writeToUri(Context context, ContentResolver contentResolver,
                                   File source, Uri uri) throws IOException {
        // The running system must be API 30 (R) or higher, whatever the app's targetSdk; otherwise
        // nothing is written to the uri, and the media entry relies on the "_data" path alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Mode "w" opens the new entry for writing, and try-with-resources closes the stream
            // even when the copy throws.
            try (OutputStream os = contentResolver.openOutputStream(uri, "w")) {
                Files.copy(source.toPath(), os);
            }
            // Only marks the source for deletion; the file is not removed by this call.
            source.deleteOnExit();
        }
    }

    /**
     * 将一个图片文件转为插入媒体库用的值，字段对应数据库表
     */
    public static ContentValues imageValues(File file, long timestamp) {
        ContentValues values = new ContentValues();
        // relative_path places the entry under DCIM/Camera in shared storage; writeToUri then
        // fills that entry with the bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 高版本 需要相对路径，和下一步文件拷贝有关
            values.put("relative_path", "DCIM/Camera");
        }
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "image/jpeg");
        // datetaken takes the millisecond timestamp; the other two date columns take seconds.
        values.put("datetaken", Long.valueOf(timestamp));
        values.put("date_modified", Long.valueOf(timestamp / 1000));
        values.put("date_added", Long.valueOf(timestamp / 1000));
        // Orientation 0 means the image is stored unrotated.
        values.put("orientation", Integer.valueOf(0));
        // 绝对路径: R and later refuse it, their entry takes its bytes from writeToUri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put("_data", file.getAbsolutePath());
        }
        // Size comes from the source file; a missing file gives 0.
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    /**
     * 将一个视频文件转为插入媒体库用的值，字段对应数据库表
     */
    public static ContentValues videoValues(File file, long timestamp) {
        // Same columns as imageValues except orientation, with an mp4 MIME type; the same
        // time-unit split applies to the date columns.
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 高版本 需要相对路径，和下一步文件拷贝有关
            values.put("relative_path", "DCIM/Camera");
        }
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", Long.valueOf(timestamp));
        values.put("date_modified", Long.valueOf(timestamp / 1000));
        values.put("date_added", Long.valueOf(timestamp / 1000));
        // 绝对路径
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put("_data", file.getAbsolutePath());
        }
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    /**
     * 保存图片到相册
     * @param imageFile 图片路径
     */
    public static String saveImageToAlbum(Context context, String imageFile)
    {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imageFile + "]");
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(imageFile);    // 文件路径
            // On API 29 exactly, the original path is returned on success, and "" is returned when
            // the file is missing or the insert throws.
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                if (file.exists()) {
                    try {
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        return imageFile;
                    }catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }else {
                    return "";
                }
            }
            // The current time is used for every date column, not the file's own modified time.
            ContentValues values = imageValues(file, System.currentTimeMillis());
            // 往媒体库中插入一个 图片的值
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Log.d(TAG, "saveImgToAlbum() uri = [" + uri + "]");
            // Copies the bytes on API 30 and up; on older systems the row relies on the _data path
            // set in imageValues.
            writeToUri(context, contentResolver, file, uri);
            // 发送文件改变广播，刷新 文件管理器
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            // The result is the path of a cache copy of the new media entry, not the path of the
            // album entry itself.
            return resolveUriToPath(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存视频到相册
     * @param videoFile 视频路径
     */
    public static boolean saveVideoToAlbum(Context context, String videoFile)
    {
        Log.d(TAG, "saveVideoToAlbum() videoFile = [" + videoFile + "]");
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(videoFile);    // 文件路径
            ContentValues values = videoValues(file, System.currentTimeMillis());
            // 往媒体库中插入一个 视频的值
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            writeToUri(context, contentResolver, file, uri);
            // 发送文件改变广播，刷新 文件管理器
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while inserting, copying or broadcasting returns false; otherwise true.
            return false;
        }
        return true;
    }

    /**
     * 解析urI转为 文件路径，并且将文件 拷贝复制过来
     */
    private static String resolveUriToPath(Context context, Uri uri) {
        File resultFile = null;
        // A file uri already holds the path, so no copy is made.
        if (uri.getScheme().equals("file")) {
            resultFile = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    String picPath = cursor.getString(cursor.getColumnIndex("_display_name"));
                    // ranNum is in [1, 2), so the prefix is a number from 1000 to 2000. Example:
                    // 1.2345 gives 1235, and "IMG.jpg" becomes "1235IMG.jpg".
                    double ranNum = 1.0D + Math.random();
                    File cacheFile = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round(ranNum * 1000.0D) + picPath);
                    try (InputStream inputStream = resolver.openInputStream(uri);
                         FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
                        FileUtils.copy(inputStream, outputStream);
                        resultFile = cacheFile;
                    } catch (IOException copyException) {
                        copyException.printStackTrace();
                    }
                }
            } finally {
                // The finally block closes the cursor whether or not a row was found or the copy
                // failed.
                cursor.close();
            }
        }
        return resultFile.getAbsolutePath();
    }
}
