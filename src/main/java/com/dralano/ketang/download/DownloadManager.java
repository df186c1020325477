/*
 * Runs file downloads through one shared OkHttpClient. A DownloadRequest collects the URL, target
 * directory, optional file name and callback. download wraps these in a DownloadTask, stores the
 * task on the request so cancel can reach it, and runs it as an RxJava Observable scheduled by
 * SchedulerTransformers. The task streams the body to disk and emits DownloadResult events (0
 * progress, 1 complete, 2 canceled), which the subscriber maps to DownloadCallback methods.
 * Failures after the file is opened arrive wrapped in DownloadException, so the callback can also
 * receive the partial file.
 */
package com.dralano.ketang.download;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.net.SchedulerTransformers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private OkHttpClient client;

    private DownloadManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and once,
     * under the JVM's class-initialization guarantees.
     */
    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void download(@NonNull DownloadRequest request) {
        // Replaces any earlier task on the request, so a later cancel reaches only the latest
        // download.
        request.task = new DownloadTask(client, request.url, request.fileDir, request.fileName);
        Observable.create(request.task)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(downloadResult -> {
                    if (downloadResult.status == 0 /*正在下载*/) {
                        if (request.callback != null) {
                            request.callback.onProgress(downloadResult.fileSize, downloadResult.downloadedSize);
                        }
                    } else if (downloadResult.status == 1 /*下载完成*/) {
                        // Completed files are handed to the media scanner so that media providers
                        // index them.
                        if (downloadResult.saveFile != null) {
                            MediaScannerConnection.scanFile(ElsApplication.getInstance(), new String[]{downloadResult.saveFile.getAbsolutePath()}, null, null);
                        }
                        if (request.callback != null) {
                            request.callback.onSuccess(downloadResult.saveFile);
                        }
                    } else /*暂停*/{
                        if (request.callback != null) {
                            request.callback.onPause(downloadResult.saveFile);
                        }
                    }

                }, throwable -> {
                    File saveFile = null;
                    // Unwraps the wrapper so the callback receives the real cause plus the partial
                    // file; any other error arrives with saveFile null.
                    if (throwable instanceof DownloadException) {
                        saveFile = ((DownloadException) throwable).saveFile;
                        throwable = throwable.getCause();
                    }
                    if (request.callback != null) {
                        request.callback.onError(throwable, saveFile);
                    }
                });
    }

    private static class SingletonHolder {
        static DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Makes one blocking GET per subscription and copies the body into a file. canceled is
     * volatile so that a cancel from another thread is seen by the copy loop.
     */
    private static class DownloadTask implements ObservableOnSubscribe<DownloadResult> {
        private OkHttpClient client;
        private String url;
        private File fileDir;
        private String fileName;
        private volatile boolean canceled;

        public DownloadTask(OkHttpClient client, String url, File dir, String name) {
            this.client = client;
            this.url = url;
            this.fileDir = dir;
            this.fileName = name;
        }

        /**
         * Derives the name from the URL's last path segment. For .../files/report.pdf, an empty
         * name gives "report.pdf" and the name "doc" gives "doc.pdf". A segment without a dot
         * leaves the given name alone, and a bare trailing "." is not appended because the
         * extension must be longer than one character. A trailing slash makes the segment empty,
         * so an unnamed download becomes "dlf".
         */
        private File resolveFile(HttpUrl downloadUrl, File dir, String name) {
            if (downloadUrl != null) {
                Logger.t("Download").i("downloadUrl====" + downloadUrl.url());
                List<String> pathes = downloadUrl.pathSegments();
                if (pathes != null && pathes.size() > 0) {
                    //根据链接重命名
                    String uname = pathes.get(pathes.size() - 1);
                    // Strips anything up to a '/' that decoding may leave in a segment; otherwise
                    // lastIndexOf is -1 and the whole segment is kept.
                    uname = uname.substring(uname.lastIndexOf('/') + 1);
                    if (TextUtils.isEmpty(name)) {
                        //未指定名称时使用链接中的文件名
                        name = uname;
                    } else if (uname != null && uname.contains(".")) {
                        //继承扩展名
                        String extension = uname.substring(uname.lastIndexOf("."));
                        if (extension.length() > 1) {
                            name = name + extension;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = "dlf";
            }
            return new File(dir, name);
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadResult> emitter) throws Exception {
            // Checked before any network call; this method never creates the directory.
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                emitter.onError(new Throwable("文件保存目录不存在"));
                return;
            }
            Response response = client.newCall(new Request.Builder().get().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                emitter.onError(new Throwable("下载失败，httpCode==" + response.code()));
                return;
            }
            // Uses the URL of the response's request, which after redirects is the final one, so
            // the name comes from where the file was actually served.
            File saveFile = resolveFile(response.request().url(), fileDir, fileName);
            // -1 when the server sends no length.
            long fileSize = response.body().contentLength();
            long downloadedSize;
            RandomAccessFile raf = new RandomAccessFile(saveFile, "rw");
            // Truncates any existing file, so every download starts from zero bytes and none is
            // resumed.
            raf.setLength(0);
            downloadedSize = raf.length();
            try {
                InputStream inputStream = response.body().byteStream();
                // 1,232,896 bytes per read (1 MB + 180 KB); a single read may return fewer.
                byte[] buffer = new byte[1024 * 1024 + 1024 * 180];
                int len;
                // The flag is checked before each read, so a cancel takes effect after at most one
                // more chunk.
                while (!canceled && (len = inputStream.read(buffer)) != -1) {
                    // Emitted before the chunk is written, so each event reports the bytes stored
                    // before this read; the first event reports 0.
                    emitter.onNext(new DownloadResult(0, downloadedSize, fileSize, saveFile));
                    raf.write(buffer, 0, len);
                    downloadedSize = raf.length();
                }
                inputStream.close();
                raf.close();
            } catch (Throwable e) {
                response.close();
                try {
                    raf.close();
                } catch (Throwable ignored) {
                }
                emitter.onError(new DownloadException(e, saveFile));
                return;
            }
            // Completion is judged by size, so a full copy counts as done even if cancel was set
            // after the last read. An unknown length (-1) never matches the written size, so such
            // a download ends in the error branch unless it was canceled.
            if (fileSize == downloadedSize) {
                emitter.onNext(new DownloadResult(1, downloadedSize, fileSize, saveFile));
                emitter.onComplete();
            } else if (canceled) {
                emitter.onNext(new DownloadResult(2, downloadedSize, fileSize, saveFile));
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("下载失败"));
            }
        }

        /**
         * Only sets the flag; the loop stops at its next check, and status 2 follows unless the
         * file was already complete.
         */
        public void cancel() {
            canceled = true;
        }
    }

    /**
     * Fluent builder whose setters return this. download fills in task, so cancel called before
     * download does nothing.
     */
    public static class DownloadRequest {
        private String url;
        private File fileDir;
        private String fileName;
        private DownloadTask task;
        private DownloadCallback callback;

        public void cancel() {
            if (task != null) {
                task.cancel();
            }
        }

        public DownloadRequest setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequest setFileDir(File fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public DownloadRequest setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }

    /**
     * Only onSuccess must be implemented; progress, pause and error default to no-ops.
     */
    public static abstract class DownloadCallback {
        public abstract void onSuccess(File file);

        public void onError(Throwable e, File saveFile) {
        }

        public void onProgress(long fileSize, long downloadedSize) {
        }

        public void onPause(File saveFile) {
        }
    }

    /**
     * Carries the partially written file alongside the underlying cause.
     */
    private static class DownloadException extends Exception {
        private static final long serialVersionUID = 4233744762759635410L;
        private File saveFile;
        public DownloadException(Throwable cause, File saveFile) {
            super("文件下载异常",cause);
            this.saveFile = saveFile;
        }
    }

    /**
     * status is 0 for progress, 1 for completion and 2 for a cancel; both sizes are in bytes.
     */
    private static class DownloadResult {
        private int status;
        private long downloadedSize;
        private long fileSize;
        private File saveFile;

        private DownloadResult(int status, long downloadedSize, long fileSize, File saveFile) {
            this.status = status;
            this.downloadedSize = downloadedSize;
            this.fileSize = fileSize;
            this.saveFile = saveFile;
        }
    }
}
