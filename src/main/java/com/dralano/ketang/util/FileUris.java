/*
 * Builds a multipart form part from a file under the given key, named by the file name. Its MIME
 * type comes from PathUtils, or application/octet-stream when the extension is unknown.
 */
package com.dralano.ketang.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件转成表单上传的数据
 */
public class FileUris {

    public static MultipartBody.Part createFormPart(File file, String key) {
        PathUtils.MimeInfo info = PathUtils.getMimeInfo(file.getAbsolutePath());
        MediaType type = MediaType.parse(info == null ? "application/octet-stream" : info.getMimeType());
        return MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(type, file));
    }
}
