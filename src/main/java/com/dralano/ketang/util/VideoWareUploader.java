/*
 * Uploads a list of local video files one at a time to Alibaba Cloud VOD, then saves them as
 * course content. startUpload resets the state and, when no course id is given, first creates a
 * course. uploadNext then asks the server for upload credentials for each file, and startVodUpload
 * hands that file to one reused VOD client. The client's success callback advances currentIndex
 * and either uploads the next file or submits the whole list through submitRecord. The list, the
 * index and the latest credentials live in fields shared between these steps and the VOD callback,
 * and each failure path calls onError and starts no further upload.
 */
package com.dralano.ketang.util;

import com.orhanobut.logger.Logger;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;

import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseContentDto;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.FileBean;
import com.dralano.ketang.bean.UploadAuthResult;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoWareUploader {
    private final String logTag = "VideoWareUploader";
    private UploadListener listener;
    private int courseId;
    private int frontSortOrder;
    private int recordId;
    private List<CourseContent> videoWares;
    /**
     * Index into videoWares of the file being uploaded; it advances only in onUploadSucceed, so
     * after an error it still points at the failing file.
     */
    private int currentIndex;
    private String uploadAddress;
    private String uploadAuth;
    /**
     * videoId, uploadAuth and uploadAddress come from the latest credential response and describe
     * the current file only; the VOD callback reads them when that upload starts and when it
     * succeeds.
     */
    private String videoId;
    /**
     * Created lazily on the first upload and reused, with its callback, for every later file and
     * every later run.
     */
    private VODUploadClient uploadClient;
    private Handler mainHandler;
    private Disposable courseDisposable;
    private Disposable uploadDisposable;
    private Disposable submitDisposable;

    private final CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);

    public interface UploadListener {

        void onStart();

        void onSuccess(int courseId, CourseDetail selectionBean);

        void onError();

        /**
         * totalRate runs from 0 to totalCount*100, adding 100 for each finished file; currentIndex
         * here is totalRate/100.
         */
        void onProgress(int totalRate, int currentIndex, int totalCount);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public VideoWareUploader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void startUpload(int courseId, int frontSortOrder, int recordId, List<CourseContent> videoWares) {
        this.courseId = courseId;
        this.frontSortOrder = frontSortOrder;
        this.recordId = recordId;
        this.videoWares = videoWares;
        currentIndex = 0;
        // Disposes requests still running from an earlier call, so their responses do not act on
        // the new list.
        cancelAll();
        if (videoWares == null || videoWares.isEmpty()) {
            // An empty or null list returns without any listener callback, neither onStart nor
            // onError.
            return;
        }
        if (this.listener != null) {
            listener.onStart();
            listener.onProgress(0, 0, videoWares.size());
        }
        // A positive courseId means the course already exists; otherwise fetchCourse creates one,
        // and uploading begins from its success callback.
        if (courseId > 0) {
            uploadNext();
        } else {
            fetchCourse();
        }
    }

    public void startUploadFromBeans(int courseId, int frontSortOrder, List<FileBean> beans) {
        // Each FileBean's path goes into picUrl, which this class uses as the local file path of
        // the video; recordId is passed as 0.
        List<CourseContent> wares = new ArrayList<>();
        if (beans != null) {
            for (FileBean bean : beans) {
                CourseContent ware = new CourseContent();
                ware.setPicUrl(bean.getFilePath());
                wares.add(ware);
            }
        }
        startUpload(courseId, frontSortOrder, 0, wares);
    }

    public void cancelAll() {
        if (this.courseDisposable != null && !this.courseDisposable.isDisposed()) {
            this.courseDisposable.dispose();
        }
        if (this.uploadDisposable != null && !this.uploadDisposable.isDisposed()) {
            this.uploadDisposable.dispose();
        }
        if (this.submitDisposable != null && !this.submitDisposable.isDisposed()) {
            this.submitDisposable.dispose();
        }
        if (uploadClient != null) {
            // Also empties the VOD client's file queue, but keeps the client and the listener.
            uploadClient.clearFiles();
        }
    }

    private void fetchCourse() {
        // Creates a course with an empty photo; onCourseLoaded stores the returned id, which later
        // goes to submitRecord and onSuccess.
        final String photo = "";
        api.addCourse(photo)
                .compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::setCourseDisposable)
                .subscribe(new ResultObserver<CourseContent>(this::onCourseLoaded, this::onCourseError));

    }

    private void setCourseDisposable(Disposable d) throws Exception {
        this.courseDisposable = d;
    }

    private void onCourseLoaded(CourseContent res) {
        this.courseId = res.getCourseId();
        uploadNext();
    }

    private boolean onCourseError(ResponseException e) {
        if (this.listener != null) {
            listener.onError();
        }
        return false;
    }

    private void uploadNext() {
        // Relies on currentIndex being in range: startUpload rejects empty lists, and
        // onUploadSucceed checks the size before calling again.
        final CourseContent ware = videoWares.get(currentIndex);
        if (ware == null) {
            if (this.listener != null) {
                listener.onError();
            }
            return;
        }
        File file = new File(ware.getPicUrl());
        // A missing file aborts the whole run instead of skipping to the next one.
        if (!file.exists()) {
            if (this.listener != null) {
                listener.onError();
            }
            return;
        }
        ware.setFileName(file.getName());
        // The second argument is 0 when recordId is positive and 1 otherwise.
        api.getUploadData(file.getName(), recordId > 0 ? 0 : 1)
                .compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::setUploadDisposable)
                .subscribe(new ResultObserver<UploadAuthResult>(res -> applyUploadAuth(ware, res), this::onUploadAuthError));

    }

    private void setUploadDisposable(Disposable d) throws Exception {
        this.uploadDisposable = d;
    }

    private void applyUploadAuth(CourseContent ware, UploadAuthResult res) {
        // The credentials are kept in fields rather than passed along, because the VOD callback's
        // onUploadStarted reads them when the client begins this file.
        this.uploadAddress = res.getUploadAddress();
        this.uploadAuth = res.getUploadAuth();
        this.videoId = res.getVideoId();
        startVodUpload(ware);
    }

    private boolean onUploadAuthError(ResponseException e) {
        if (this.listener != null) {
            listener.onError();
        }
        return false;
    }

    private void startVodUpload(CourseContent videoware) {
        if (uploadClient == null) {
            // The client and its callback are built only once; since the callback reads the
            // current fields, it serves every later file.
            uploadClient = new VODUploadClientImpl(ElsApplication.getInstance());
            uploadClient.init(new VODUploadCallback() {
                private void onUploadFailed() {
                    ToastUtil.showAppShortToast("==上传失败==");
                    listener.onError();
                }

                private void onProgressUpdate(final int showRate) {
                    listener.onProgress(showRate, showRate / 100, videoWares.size());
                }

                private void onAuthExpired() {
                    listener.onError();
                }

                @Override
                public void onUploadFailed(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo uploadFileInfo, String code, String message) {
                    super.onUploadFailed(uploadFileInfo, code, message);
                    Logger.t(logTag).w("上传视频失败======code=%s---msg=%s---filePath=%s---endPoint=%s--bucket=%s--url=%s",
                            code, message, uploadFileInfo.getFilePath(), uploadFileInfo.getEndpoint(), uploadFileInfo.getBucket(), uploadFileInfo.getObject());
                    if (listener != null) {
                        // Listener calls are posted through mainHandler so they run on the main
                        // thread.
                        mainHandler.post(() -> onUploadFailed());
                    }
                }

                @Override
                public void onUploadProgress(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                    super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
                    Logger.t(logTag).d("上传进度======totalSize=%s---uploadSize=%s", totalSize, uploadedSize);
                    if (listener != null) {
                        // The per-file percentage is computed in long, capped at 100, then offset
                        // by 100 per finished file; with the second of three files half uploaded,
                        // 50 + 1*100 gives 150, reported as index 1 of 3.
                        int showRate = (int) (uploadedSize * 100L / totalSize);
                        showRate = Math.min(showRate, 100);
                        showRate += currentIndex * 100;
                        int finalShowRate = showRate;
                        mainHandler.post(() -> onProgressUpdate(finalShowRate));
                    }
                }

                @Override
                public void onUploadStarted(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo uploadFileInfo) {
                    super.onUploadStarted(uploadFileInfo);
                    Logger.t(logTag).d("开始上传视频课件======path=%s", uploadFileInfo.getFilePath());
                    // Attaches the per-file credentials from getUploadData as the client begins
                    // the file.
                    uploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                }

                @Override
                public void onUploadSucceed(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo uploadFileInfo) {
                    super.onUploadSucceed(uploadFileInfo);
                    Logger.t(logTag).i("上传视频课件成功======path=%s", uploadFileInfo.getObject());

                    CourseContent ware = videoWares.get(currentIndex);
                    // The finished item is marked type 2 and given this file's VOD video id before
                    // videoId is replaced for the next file.
                    ware.setType(2);
                    ware.setMediaId(videoId);
                    currentIndex++;
                    if (currentIndex < videoWares.size()) {
                        // Chains to the next file; its new credentials overwrite the fields before
                        // its upload starts.
                        uploadNext();
                    } else {
                        List<CourseContentDto> wares = new ArrayList<>();
                        for (CourseContent item : videoWares) {
                            CourseContentDto dto = new CourseContentDto(item);
                            // picUrl held the local file path, so it is blanked before submission;
                            // the uploaded video is referenced through its media id instead.
                            dto.setPicUrl("");
                            wares.add(dto);
                        }
                        String content = CommonUtil.toJsonWithPolicy(wares, 2);
                        submitRecord(courseId, content, frontSortOrder, recordId);
                    }
                }

                @Override
                public void onUploadTokenExpired() {
                    super.onUploadTokenExpired();
                    Logger.t(logTag).e("上传视频凭证失效===========");
                    if (listener != null) {
                        mainHandler.post(() -> onAuthExpired());
                    }
                }
            });
        }

        // Clearing first leaves exactly one file in the client's queue, the current one.
        uploadClient.clearFiles();

        uploadClient.addFile(videoware.getPicUrl(), new VodInfo());

        uploadClient.start();

    }

    private void submitRecord(int courseId, String jsonPicStr, int frontSortOrder, int recordId) {
        // The courseId handed to onSuccess is the one used for this submission, which fetchCourse
        // may have created.
        api.savePicture(courseId, jsonPicStr, frontSortOrder, recordId)
                .compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::setSubmitDisposable)
                .subscribe(new ResultObserver<CourseDetail>(data -> notifySuccess(courseId, data), this::onFetchError));
    }

    private void setSubmitDisposable(Disposable d) throws Exception {
        this.submitDisposable = d;
    }

    private boolean onFetchError(ResponseException e) {
        if (this.listener != null) {
            listener.onError();
        }
        return false;
    }

    private void notifySuccess(final int courseId, CourseDetail bean) {
        if (this.listener != null) {
            listener.onSuccess(courseId, bean);
        }
    }
}
