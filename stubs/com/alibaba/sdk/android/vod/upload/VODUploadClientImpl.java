/*
 * Stand-in for Aliyun VOD upload's VODUploadClientImpl (com.alibaba.sdk.android.vod.upload, not served
 * here). The upload service is not rebuilt: on its own thread the client takes the queued files one by
 * one, asks for each file's auth and address (onUploadStarted), reads the file through reporting
 * progress and reports it uploaded; the bytes go nowhere. A file that cannot be read, or a file started
 * without auth and address, fails.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VODUploadClientImpl implements VODUploadClient {

    private static final int BUFFER_SIZE = 256 * 1024;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private volatile String uploadAuth;
    private volatile String uploadAddress;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath));
    }

    @Override
    public synchronized void clearFiles() {
        files.clear();
    }

    @Override
    public synchronized void start() {
        final List<UploadFileInfo> queue = new ArrayList<>(files);
        files.clear();
        executor.execute(() -> {
            for (UploadFileInfo info : queue) {
                upload(info);
            }
        });
    }

    /** Called from onUploadStarted: the auth and the Base64 JSON address (Endpoint, Bucket, FileName). */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
        try {
            JSONObject address = new JSONObject(new String(Base64.decode(uploadAddress, Base64.DEFAULT), "UTF-8"));
            info.setDestination(address.optString("Endpoint", null), address.optString("Bucket", null),
                    address.optString("FileName", null));
        } catch (Exception ignored) {
            // an address that is not Base64 JSON names no destination
        }
    }

    private void upload(UploadFileInfo info) {
        uploadAuth = null;
        uploadAddress = null;
        callback.onUploadStarted(info);
        if (uploadAuth == null || uploadAddress == null) {
            callback.onUploadFailed(info, "InvalidArgument", "upload auth or address is empty");
            return;
        }
        try (InputStream in = new FileInputStream(info.getFilePath())) {
            long total = in.available();
            long done = 0;
            HttpURLConnection put = (HttpURLConnection) new URL(info.getEndpoint() + "/" + info.getBucket() + "/"
                    + info.getObject()).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.setFixedLengthStreamingMode(total);
            try (OutputStream out = put.getOutputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    callback.onUploadProgress(info, done, Math.max(total, done));
                }
            }
            int code = put.getResponseCode();
            put.disconnect();
            if (code / 100 != 2) {
                callback.onUploadFailed(info, "UploadFailed", "HTTP " + code);
                return;
            }
            callback.onUploadSucceed(info);
        } catch (Exception e) {
            callback.onUploadFailed(info, "FileNotExist", String.valueOf(e.getMessage()));
        }
    }
}
