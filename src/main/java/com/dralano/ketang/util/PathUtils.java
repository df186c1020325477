/*
 * Two independent lookups on a file path. getMimeInfo guesses a MIME type from the extension, and
 * getImageFormat reads the first four bytes to recognise JPEG or PNG. Each wraps its result in a
 * small holder class, and both can return null.
 */
package com.dralano.ketang.util;

import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * 按路径识别文件类型
 */
public class PathUtils {

    /**
     * MIME type from the file extension, or null when it is unknown.
     */
    public static MimeInfo getMimeInfo(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // No dot gives an empty extension; lowercasing makes JPG and jpg match.
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // Fallback for extensions that Android's MimeTypeMap does not know.
            mimeType = URLConnection.guessContentTypeFromName(path);
        }
        return mimeType == null ? null : new MimeInfo(mimeType);
    }

    /**
     * Image format from the file's first bytes, or null when the file cannot be read.
     */
    public static ImageFormatInfo getImageFormat(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            // A file shorter than four bytes cannot hold either signature, so it is reported as
            // unknown rather than null.
            if (in.read(head) < head.length) {
                return new ImageFormatInfo(ImageFormatInfo.FORMAT_UNKNOWN);
            }
        } catch (IOException e) {
            // A missing or unreadable file gives null, which callers can tell apart from
            // FORMAT_UNKNOWN.
            return null;
        }
        // Bytes are masked with 0xff because Java bytes are signed, and 0xFF would otherwise
        // compare as -1; FF D8 is the JPEG start-of-image marker.
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return new ImageFormatInfo(ImageFormatInfo.FORMAT_JPEG);
        }
        // 0x89 followed by ASCII "PNG" starts the PNG file signature.
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return new ImageFormatInfo(ImageFormatInfo.FORMAT_PNG);
        }
        return new ImageFormatInfo(ImageFormatInfo.FORMAT_UNKNOWN);
    }

    public static class MimeInfo {
        private final String mimeType;

        /**
         * With package-private constructors, only code in this package can create these holders.
         */
        MimeInfo(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    public static class ImageFormatInfo {
        public static final int FORMAT_UNKNOWN = 0;
        public static final int FORMAT_JPEG = 31;
        public static final int FORMAT_PNG = 33;

        private final int format;

        ImageFormatInfo(int format) {
            this.format = format;
        }

        public int getFormat() {
            return format;
        }
    }
}
