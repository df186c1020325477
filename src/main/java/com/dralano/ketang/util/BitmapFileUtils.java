/*
 * Static helpers for image files: shrinking large files through ImageCompressor, emptying the
 * temporary image directory, reading and correcting orientation, rotating bitmaps, and writing
 * bitmaps to new image files. The methods keep no state. File locations come from FileUtils2, and
 * the context comes from ElsApplication or LitePalApplication. For two PathUtils format codes,
 * fixImageOrientation turns a picture a quarter turn counterclockwise, either by rewriting its
 * EXIF orientation tag or by rotating its pixels through rotateBitmap; it then asks FileUtils2 to
 * rescan the path. Failures are printed and swallowed, so callers get a fallback value rather than
 * an exception.
 */
package com.dralano.ketang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.dralano.ketang.ElsApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.litepal.LitePalApplication;

public class BitmapFileUtils {
    /**
     * Treats the URI path as a filesystem path. Files under 400 KiB (409,600 bytes) are returned
     * untouched, and larger ones go to ImageCompressor, whose result is returned. If compression
     * throws IOException, the original file comes back. A missing file has length 0, so it is
     * returned as is.
     */
    public static File compressFileIfLarge(Uri uri) {
        String path = uri.getPath();
        File file = new File(path);
        try {
            if (file.length() < 400 * 1024) { //小于400k
                return file;
            } else {
                return ImageCompressor.with(LitePalApplication.getContext()).load(file).get();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Removes the temporary image directory named by FileUtils2, together with everything in it;
     * the directory itself is deleted as well. A plain file at that path is deleted instead, and a
     * missing path does nothing.
     */
    public static void clearCacheDir() {
        File cacheDir = new File(FileUtils2.getTempImageDirPath(ElsApplication.getInstance()));
        if (cacheDir.isFile()) {
            cacheDir.delete();
            return ;
        }
        if (cacheDir.isDirectory()){
            File[] childFile = cacheDir.listFiles();
            // listFiles returns null on an I/O error; both that and an empty listing lead straight
            // to deleting the directory.
            if (childFile == null || childFile.length == 0) {
                cacheDir.delete();
                return ;
            }
            for (File f : childFile) {
                deleteRecursively(f);
            }
            // The directory is deleted last because File.delete does not remove a directory that
            // still has entries.
            cacheDir.delete();
        }
    }

    /**
     * Deletes depth-first, removing children before their parent, since File.delete cannot remove
     * a non-empty directory. The results of delete are ignored, and the method reports nothing.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
            return ;
        }
        if (file.isDirectory()){
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return ;
            }
            for (File f : childFile) {
                deleteRecursively(f);
            }
            file.delete();
        }

    }

    /**
     * 读取图片EXIF中的旋转角度
     */
    public static int getExifRotation(String path) {
        // Stays 0 when the tag is missing (ORIENTATION_NORMAL is the default asked for), when the
        // tag holds any value other than the three pure rotations (such as a flip), or when the
        // file cannot be read.
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (tag) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 给bitmap指定角度进行旋转
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
        // A null bitmap is passed back unchanged. Otherwise createBitmap applies the rotation to
        // the full source with filtering on, and the new bitmap replaces the input, which is not
        // recycled here. Positive degrees turn clockwise on screen, so -90 gives a quarter turn
        // counterclockwise.
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(degress);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            return bitmap;
        }
        return bitmap;
    }


    /**
     * 校正文件的横竖属性
     */
    public static void fixImageOrientation(final String path) {
        // A null or empty path, or a path PathUtils cannot classify, leaves the file untouched.
        // Only format codes 31 and 33 lead to a change.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        PathUtils.ImageFormatInfo imageInfo = PathUtils.getImageFormat(path);
        if (null == imageInfo) {
            return;
        }
        if (imageInfo.getFormat() == 31) {
            // 修改EXIF中的方向信息
            try {
                ExifInterface exif = new ExifInterface(path);
                // The default here is 0, unlike in getExifRotation, so a missing tag falls to the
                // default branch below.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                int nt = 0;
                // Each case moves the stored rotation back by 90 degrees: 90 becomes normal, 180
                // becomes 90, 270 becomes 180, and normal, missing or flipped values become 270.
                // Example: a photo tagged ROTATE_180 is saved as ROTATE_90, so viewers show it a
                // quarter turn counterclockwise from before.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        nt = ExifInterface.ORIENTATION_NORMAL;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        nt = ExifInterface.ORIENTATION_ROTATE_90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        nt = ExifInterface.ORIENTATION_ROTATE_180;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        nt = ExifInterface.ORIENTATION_ROTATE_270;
                        break;
                }
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(nt));
                // saveAttributes rewrites the file in place; the rescan comes after it so the scan
                // sees the saved tag.
                exif.saveAttributes();
                FileUtils2.scanFilePath(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imageInfo.getFormat() == 33) {
            // 旋转位图后以PNG格式重新写入
            Bitmap bitmap = null;
            File f = new File(path);
            OutputStream outputStream = null;
            try {
                // Pixel rotation decodes the whole image into memory. An undecodable file returns
                // early with nothing written, and the finally block still runs.
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    return;
                }
                bitmap = rotateBitmap(bitmap, -90);
                // Opening the stream truncates the original file, so it is overwritten with the
                // rotated PNG. Quality 100 has no effect on the lossless PNG encoder.
                outputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                FileUtils2.scanMediaFile(f);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // At this point the variable holds the rotated copy returned by rotateBitmap, so
                // that copy is the bitmap recycled.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Writes to a new file from FileUtils2.createImageFile, not the temporary variant.
     */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToCacheDir(bitmap, false);
    }
    /**
     * Encodes as JPEG at quality 100 through a buffered stream. The inner finally closes that
     * stream, which also closes the FileOutputStream, even if compress or flush throws. Returns
     * the absolute path on success. Any IOException, including one from opening the file, is
     * printed, and an empty string is returned instead.
     */
    public static String writeBitmapToFile(Bitmap bitmap, File localFile){
        try {
            FileOutputStream fos = new FileOutputStream(localFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            return localFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * needTempDir picks the target file: true creates it through createTempImageFile, false
     * through createImageFile.
     */
    public static String saveBitmapToCacheDir(Bitmap bitmap, boolean needTempDir) {
        File localFile = needTempDir ? FileUtils2.createTempImageFile(ElsApplication.getInstance())
                : FileUtils2.createImageFile(ElsApplication.getInstance());


        return writeBitmapToFile(bitmap, localFile);
    }
}
