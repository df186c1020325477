/*
 * Saves bitmaps as JPEG files in a folder under external storage and deletes files by path.
 * savePicture stores the folder name and clears the cached directory in static fields, and
 * getSaveDirectory then rebuilds and creates that directory. Every call shares these statics, so
 * the cached directory always follows the folder of the latest save.
 */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static final String LOG_TAG = "CJT";

    private static final File sdRoot = Environment.getExternalStorageDirectory();

    private static String folderName = "JCamera";

    private static String savePath = "";

    /**
     * A null path or a file that does not exist both count as deleted and return true; otherwise
     * the result of File.delete is returned.
     */
    public static boolean deleteFile(String url) {

        if (url == null) {
            return true;
        }

        File file = new File(url);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    private static String getSaveDirectory() {
        // An empty savePath means the directory is not computed yet. mkdir creates only the last
        // path level, and its result is ignored.
        if (savePath.equals("")) {
            savePath = sdRoot.getAbsolutePath() + File.separator + folderName;

            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return savePath;
    }

    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        // Only the fully mounted state counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: folder "JCamera" at millisecond 123 gives <external root>/JCamera/picture_123.jpg.
     * An IOException returns "". Two saves in the same millisecond share a name, and the later
     * write replaces the earlier file.
     */
    public static String savePicture(String folderName, Bitmap bitmap) {
        FileUtil.folderName = folderName;
        savePath = "";
        String pictureFilePath = getSaveDirectory();
        long dataTake = System.currentTimeMillis();
        String pictureFileName = pictureFilePath + File.separator + "picture_" + dataTake + ".jpg";
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFileName))) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            return pictureFileName;
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is already closed here, so the partial file can go.
            deleteFile(pictureFileName);
            return "";
        }
    }

}
