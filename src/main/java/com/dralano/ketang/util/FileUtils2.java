/*
 * Gathers the app's file helpers: building OkHttp multipart parts from local files, resolving the
 * image, temp-image, micro-course and course-record directories, sizing, listing and deleting
 * files, turning a file into a shareable Uri, and asking the media scanner to index files. Where a
 * directory is chosen, isExternalStorageMounted decides: when storage is mounted, paths sit under
 * the app's external files or cache dir, and otherwise under the internal files dir. The
 * course-record, micro-course and temp-image File getters create their directory before returning;
 * the String path getters and getHttpCacheDir do not.
 */
package com.dralano.ketang.util;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import androidx.core.content.FileProvider;

import com.dralano.ketang.ElsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils2 {
    private static final String ROOT_DIR_NAME = "DralanoClass";
    private static final String IMAGE_DIR_NAME = "Els_images";
    private static final String TEMP_DIR_NAME = "temp_images";
    private static final String MICRO_COURSE_DIR_NAME = "micro_course";
    private static final String COURSE_RECORD_DIR_NAME = "course_record";

    /**
     * 创建表单数据
     *
     * @param fileKey 文件key
     * @param pathList 文件路径
     * @return 携带文件的表单数据
     */
    public static List<MultipartBody.Part> buildMultipartParts(String fileKey, List<File> pathList) {
        // Null or empty input yields null, but a non-empty list whose files are all skipped yields
        // an empty list, so callers must handle both.
        if (pathList == null || pathList.isEmpty())
            return null;

        List<MultipartBody.Part> parts = new ArrayList<>();
        MediaType type = null;
        RequestBody body = null;
        for (File file : pathList) {
            // Missing files, and files whose MIME type PathUtils cannot resolve, are skipped
            // silently instead of failing the whole request.
            if (file == null || !file.exists())
                continue;

            PathUtils.MimeInfo info = PathUtils.getMimeInfo(file.getAbsolutePath());
            if (info == null)
                continue;

            type = MediaType.parse(info.getMimeType());
            body = RequestBody.create(type, file);
            // Every part shares the form field name fileKey and carries the file's own name, so
            // the server receives all files under one key.
            parts.add(MultipartBody.Part.createFormData(fileKey, file.getName(), body));
        }
        return parts;
    }

    public static File createImageFile(Context context) {
        File dir = new File(getImageDir(context));
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // The file name has only second resolution, so two images created within the same second
        // get the same File.
        return new File(dir, createImageFileName());
    }

    public static File createTempImageFile(Context context) {
        File dir = new File(getTempImageDirPath(context));
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return new File(dir, createImageFileName());
    }

    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            // Children are deleted first because File.delete cannot remove a directory that still
            // has entries.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * 确保目录存在，如果不存在就创建一个
     *
     * @param dirPath 目录的路径
     * @return 目录是否存在
     */

    public static boolean ensureDirExists(String dirPath) {
        File dir = new File(dirPath);
        boolean exists = dir.exists();
        if (!exists) {
            // Returns the result of mkdirs, so false means the directory could not be created, not
            // merely that it was absent.
            exists = dir.mkdirs();
        }
        return exists;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Negative sizes are clamped to zero, so they print as "0B".
        if (size < 0) {
            size = 0;
        }
        if (size < 1024) {
            // Zero is a special case because the pattern "#.00" would render it as ".00"; other
            // byte counts keep two decimals, so 512 gives "512.00B".
            fileSizeString = (size == 0 ? "0" : df.format((double) size)) + "B";
        } else if (size < 1048576) {
            // The thresholds are powers of 1024; for example, 1536 bytes divides to 1.5 and prints
            // as "1.50KB".
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static String getAudioRecordDir(Context context) {
        File dir = context.getExternalFilesDir("audio_record");
        // getExternalFilesDir returns null when shared storage is unavailable, and that case
        // becomes an empty string, which callers must check for.
        return dir != null ? dir.getAbsolutePath() : "";
    }

    public static File getCourseRecordDir(Context context) {
        File dir;
        if (isExternalStorageMounted()) {
            // The external path nests under ROOT_DIR_NAME, matching getCourseRecordRelativePath,
            // while the internal fallback leaves that level out.
            dir = new File(context.getExternalFilesDir(null), ROOT_DIR_NAME + File.separator + COURSE_RECORD_DIR_NAME);
        } else {
            // This fallback lies under this app's files directory, as getImageDir's does.
            dir = new File(context.getFilesDir(), COURSE_RECORD_DIR_NAME);
        }
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Mirrors the subpath that getCourseRecordDir appends under the external files dir, with a
     * leading separator; it does not match the internal fallback path.
     */
    public static String getCourseRecordRelativePath() {
        return File.separator + ROOT_DIR_NAME + File.separator + COURSE_RECORD_DIR_NAME;
    }

    public static List<String> listFilePaths(String dirPath) {
        List<String> pathList = new ArrayList<>();
        File file = new File(dirPath);
        // A missing path or a plain file yields an empty list; only direct children are listed,
        // not nested files.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File item : files) {
                pathList.add(item.getAbsolutePath());
            }
        }
        return pathList;
    }

    /**
     * 获取目录文件大小
     */
    public static long getDirSize(File dir) {
        long dirSize = 0;
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    dirSize += getDirSize(file);
                }
            } else {
                try (FileInputStream fis = new FileInputStream(dir)) {
                    // A file's size is taken as the stream's available() count; if the file cannot
                    // be opened, the error is logged and the file counts as zero.
                    dirSize = fis.available();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dirSize;
    }

    public static Uri getFileUri(Context context, File file) {
        if (file == null)
            return null;

        Uri uri;
        // 通过FileProvider创建一个content类型的Uri
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "edu.dralano.ketang.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static File getHttpCacheDir() {
        // The directory is only named here, not created.
        return new File(ElsApplication.getInstance().getCacheDir(), "http_cache");
    }

    private static String createImageFileName() {
        String filename = "Els_";
        // Produces names of the form "Els_yyyyMMdd_HHmmss.jpg", using the current time from a
        // calendar in the China locale.
        final String timeStamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        filename += timeStamp;
        return filename;
    }

    public static String getImageDir(Context context) {
        String imageDir;
        if (isExternalStorageMounted()) {
            // The path is built by string concatenation and is neither checked nor created here;
            // createImageFile creates the directory.
            imageDir = context.getExternalFilesDir(null) + File.separator + ROOT_DIR_NAME + File.separator + IMAGE_DIR_NAME;
        } else {
            imageDir = context.getFilesDir() + File.separator + IMAGE_DIR_NAME;
        }
        return imageDir;
    }

    public static File getMicroCourseDir(Context context) {
        File dir;
        if (isExternalStorageMounted()) {
            dir = new File(context.getExternalFilesDir(null), ROOT_DIR_NAME + File.separator + MICRO_COURSE_DIR_NAME);
        } else {
            dir = new File(context.getFilesDir(), MICRO_COURSE_DIR_NAME);
        }
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    public static String getMicroCourseRelativePath() {
        return File.separator + ROOT_DIR_NAME + File.separator + MICRO_COURSE_DIR_NAME;
    }

    public static File getTempImageDir(Context context) {
        File dir = new File(getTempImageDirPath(context));
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    public static String getTempImageDirPath(Context context) {
        String dir = "";
        if (isExternalStorageMounted()) {
            // Temp images go to the external cache dir, unlike the other paths, which use the
            // external files dir; the internal fallback is still the files dir.
            dir = context.getExternalCacheDir() + File.separator + TEMP_DIR_NAME;
        } else {
            dir = context.getFilesDir() + File.separator + TEMP_DIR_NAME;
        }
        return dir;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void scanMediaFile(File file) {
        // Files that do not exist are ignored, so the scanner is only asked about real files.
        if (file != null && file.exists()) {
            scanFilePath(file.getAbsolutePath());
        }
    }

    public static void scanFilePath(String path) {
        // With null MIME types the scanner works out each file's type itself, and the null
        // callback means completion is not reported back.
        MediaScannerConnection.scanFile(ElsApplication.getInstance(), new String[]{path}, null, null);
    }

    public static void saveBytesToFile(byte[] bytes, File file) {
        // Any existing content is overwritten; write errors are logged and swallowed, so callers
        // cannot tell whether the save succeeded.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e(e, "SaveFile");
        }
    }

    public static String rootPath;
    public static String audioDir = "";
}
