/*
 * Drives a lesson-recording screen: it loads a recording or a shared recording together with its
 * marks, toggles publication, asks the server to generate a video, deletes recordings, revokes
 * shares and downloads a recording file. Network calls are RxJava chains through CourseApi, using
 * SchedulerTransformers and a lifecycle binding. Most are wrapped with the base presenter's
 * loading indicator, and each ends in a ResultObserver that updates the view. Downloads go through
 * the DownloadManager singleton. The downloadTask field holds the one active request and blocks
 * new downloads while set; each terminal callback clears it so a later download can start.
 */
package com.dralano.ketang.presenter;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.download.DownloadManager.DownloadCallback;
import com.dralano.ketang.download.DownloadManager;
import com.dralano.ketang.download.DownloadManager.DownloadRequest;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;
import com.garmetia.videoplayer.Mark;
import com.trello.rxlifecycle3.android.ActivityEvent;

import edu.dralano.ketang.R;

import java.io.File;
import java.math.BigDecimal;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class RecordContract {
    public interface RecordView extends BaseView<ActivityEvent> {
        void showRecord(LessonRecord record);

        void showMarks(List<Mark> recordList);

        void setPublishedState(boolean published);

        void showDownloadProgress(long total, int progress);

        void onDownloadFinished();

        void refreshRecords();

        void onRevokeDone();
    }

    public static class RecordPresenter extends BasePresenter<RecordView> {
        private final CourseApi recordService;
        /**
         * Set in downloadCourseRecord and reset to null only in the onPause, onSuccess and onError
         * callbacks.
         */
        private DownloadRequest downloadTask;

        public RecordPresenter(@NonNull RecordView view) {
            super(view);
            this.recordService = this.getService(CourseApi.class);
        }

        public void loadRecord(int lessonId) {
            this.recordService.getRecordDetail(lessonId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showLoadLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<LessonRecord>(this::onRecordLoaded, this::onRecordError));
        }

        private void showLoadLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void onRecordLoaded(LessonRecord record) {
            if (null != view) {
                view.showRecord(record);
            }
        }

        /**
         * A failed load gives the view a null record, so showRecord(null) is how the view learns
         * that loading failed.
         */
        private boolean onRecordError(ResponseException e) {
            if (null != view) {
                view.showRecord(null);
            }
            return false;
        }

        /**
         * Only asks the server to build the video; nothing is fetched here. On success, a toast
         * tells the user they will be notified and can then download it.
         */
        public void generateVideo(int lessonId) {
            this.recordService.downloadRecord(lessonId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showGenerateLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(this::showGeneratingToast));
        }

        private void showGenerateLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void showGeneratingToast(Object result) {
            if (null != view) {
                ToastUtil.showAppShortToast("视频生成中，生成完成后会在通知中提醒，届时再请点击下载视频！");
            }
        }

        /**
         * Loads the lesson's marks without a loading indicator and passes ERROR_IGNORE as the
         * error handler; a null response is skipped in onRecordListLoaded.
         */
        public void loadRecordList(int lessonId) {
            this.recordService
                    .getScriptList(lessonId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .subscribe(new ResultObserver<ListResponse<Mark>>(this::onRecordListLoaded, ResultObserver.ERROR_IGNORE));
        }

        private void onRecordListLoaded(ListResponse<Mark> records) {
            if (null != view && null != records) {
                view.showMarks(records.getList());
            }
        }

        /**
         * Loads a recording by share id; success and failure reach the view exactly as in
         * loadRecord.
         */
        public void loadShare(int shareId) {
            this.recordService.querySharedRecord(shareId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showShareLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<LessonRecord>(this::onShareLoaded, this::onShareError));
        }

        private void showShareLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void onShareLoaded(LessonRecord record) {
            if (null != view) {
                view.showRecord(record);
            }
        }

        private boolean onShareError(ResponseException e) {
            if (null != view) {
                view.showRecord(null);
            }
            return false;
        }

        /**
         * Sends 1 for true and 0 for false. On success the view is set to pubValue, and on failure
         * to its opposite: turning publishing on sends 1, and if that call fails the view goes
         * back to not published.
         */
        public void setPublished(int lessonId, final boolean pubValue) {
            this.recordService.updatePublicity(lessonId, pubValue ? 1 : 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showPublishLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<String>(publishResult -> {
                        this.onPublishChanged(pubValue, publishResult);
                    }, error -> {
                        return this.onPublishError(pubValue, error);
                    }));
        }

        /**
         * oldValue receives the requested value from setPublished, so the view is given its
         * negation.
         */
        private boolean onPublishError(boolean oldValue, ResponseException e) {
            if (null != view) {
                this.view.setPublishedState(!oldValue);
            }
            return false;
        }

        private void onPublishChanged(boolean value, String result) {
            if (null != view) {
                this.view.setPublishedState(value);
            }
        }

        private void showPublishLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        /**
         * Only forwards cancel to the active request. downloadTask stays set here and is cleared
         * only when a download callback runs.
         */
        public void cancelDownload() {
            if (null != downloadTask) {
                this.downloadTask.cancel();
            }
        }

        /**
         * Deletes by course id; on success the view reloads its recordings through refreshRecords.
         */
        public void deleteRecord(int courseId) {
            this.recordService.deleteRecord(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showDeleteLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(this::onRecordDeleted));
        }

        private void showDeleteLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void onRecordDeleted(Object result) {
            if (null != view) {
                this.view.refreshRecords();
            }
        }

        /**
         * Removes the share with this id; the view hears only about success, through onRevokeDone.
         */
        public void revokeShare(int shareId) {
            this.recordService.deleteShare(shareId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showRevokeLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(this::onRevoked));
        }

        private void showRevokeLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void onRevoked(Object result) {
            if (null != view) {
                this.view.onRevokeDone();
            }
        }

        /**
         * Returns at once while a download is active. The file goes to the course-record directory
         * and is named after name, or "CourseRecord" when name is empty, followed by "_" and the
         * current time in milliseconds, which keeps repeated downloads of one name apart.
         */
        public void downloadCourseRecord(String videoUrl, String name, Context context) {
            if (null != this.downloadTask) {
                return;
            }
            this.downloadTask = new DownloadRequest()
                    .setUrl(videoUrl)
                    .setFileDir(FileUtils2.getCourseRecordDir(context))
                    .setFileName(new StringBuilder()
                    .append(TextUtils.isEmpty(name) ? "CourseRecord" : name)
                    .append("_")
                    .append(System.currentTimeMillis())
                    .toString())
                    .setCallback(new DownloadCallback() {
                // Starts at -1 so the first progress event, even at 0 percent, is reported.
                private int lastPercent = -1;

                // Handled as a cancellation: the partial file is deleted, the view is told the
                // download ended, and a cancel toast is shown.
                @Override
                public void onPause(File saveFile) {
                    FileUtils2.deleteRecursively(saveFile);
                    if (null != view) {
                        view.onDownloadFinished();
                    }
                    ToastUtil.showAppShortToast("下载已取消");
                    downloadTask = null;
                }

                // The toast text comes from the dyna_file_save_path string resource, filled in
                // with the relative record directory.
                @Override
                public void onSuccess(File saveFile) {
                    if (null != view) {
                        view.onDownloadFinished();
                    }
                    ToastUtil.showAppShortToast(ElsApplication.getInstance().getString(R.string.dyna_file_save_path, FileUtils2.getCourseRecordRelativePath()));
                    downloadTask = null;
                }

                // The partial file is deleted first. A SocketException then gives a network-error
                // toast, a connect or socket timeout gives a timeout toast, and anything else
                // gives a generic failure toast.
                @Override
                public void onError(Throwable throwable, File saveFile) {
                    FileUtils2.deleteRecursively(saveFile);
                    if (null != view) {
                        view.onDownloadFinished();
                    }
                    if (throwable instanceof SocketException) {
                        ToastUtil.showAppShortToast("网络连接错误，下载失败，请检查网络设置！");
                    } else if (throwable instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
                        ToastUtil.showAppShortToast("网络连接超时，下载失败。");
                    } else {
                        ToastUtil.showAppShortToast("下载失败");
                    }
                    downloadTask = null;
                }

                // Divides current by total to two decimals, rounding down, then scales to a whole
                // percent: 333 of 1000 gives 0.33 and then 33, and 999 of 1000 gives 99, so 100
                // appears only when current equals total. The view is updated only when the
                // percent changes, so at most once per percent step.
                @Override
                public void onProgress(long total, long current) {
                    int percent = new BigDecimal(current)
                            .divide(new BigDecimal(total), 2, BigDecimal.ROUND_DOWN)
                            .multiply(new BigDecimal(100))
                            .intValue();
                    if (lastPercent != percent && null != view) {
                        lastPercent = percent;
                        view.showDownloadProgress(total, percent);
                    }
                }
            });
            // The request is stored before the download starts, so a second call made meanwhile is
            // turned away by the guard at the top.
            DownloadManager.getInstance().download(this.downloadTask);
        }
    }
}
