/*
 * Manages one video record: loading its detail and its ClassInfo list, asking the server to export
 * the video, deleting it, and downloading a video file to local storage with progress reports. The
 * network calls are one-shot Rx chains bound to the activity's DESTROY event, each with its own
 * view callback. The download lives in the downloader field. downloadVideo starts one only when
 * the field is null, and each of the pause, success and error callbacks sets it back to null.
 * cancelDownload acts on the download in progress.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.ClassInfo;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.download.DownloadManager;
import com.dralano.ketang.download.DownloadManager.DownloadCallback;
import com.dralano.ketang.download.DownloadManager.DownloadRequest;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.io.File;
import java.math.BigDecimal;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class VideoRecordPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void showRecord(VideoRecordBean bean);
        void showRecordList(List<ClassInfo> list);
        void showListError();

        void onDeleted();

        void onDownloadProgress(long fileSize, int percent);
        void onDownloadDone();
    }

    public static class Presenter extends BasePresenter<VideoRecordPresenter.View2> {
        /**
         * Built straight from the RetrofitClient singleton rather than through the base class's
         * getService.
         */
        private CourseApi courseApi = RetrofitClient.getInstance().createService(CourseApi.class);

        /**
         * Non-null from the moment downloadVideo builds a request until that request calls back
         * with a pause, success or error. It is the only guard against starting a second download.
         */
        private DownloadRequest downloader;

        public Presenter(View2 mView) {
            super(mView);
        }

        /**
         * The response is ignored; the toast says the video is being generated and that a
         * notification will follow when it can be downloaded.
         */
        private void onVideoGenerating(Object res) {
            if (view != null) {
                ToastUtil.showAppShortToast("视频生成中，生成完成后会在通知中提醒，届时再请点击下载视频！");
            }
        }

        /**
         * Shows the loader only when asked, but loadRecord's doFinally calls hideLoading in every
         * case.
         */
        private void showLoadingBefore(final boolean showLoading, Disposable disposable) throws Exception {
            if (showLoading) {
                showLoading();
            }
        }

        private void onRecordLoaded(VideoRecordBean res) {
            if (view != null) {
                view.showRecord(res);
            }
        }

        /**
         * Reports failure as a null record, so the view's showRecord has to accept null.
         */
        private boolean onRecordError(ResponseException e) {
            if (view != null) {
                view.showRecord(null);
            }
            return false;
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onDeleted(Object res) {
            if (view != null) {
                view.onDeleted();
            }
        }

        private void onListLoaded(ListResponse<ClassInfo> res) {
            if (view != null) {
                view.showRecordList(res.getList());
            }
        }

        /**
         * Tells the view the list failed instead of passing an empty list, so an empty result and
         * an error stay distinguishable.
         */
        private boolean onListError(ResponseException e) {
            if (view != null) {
                view.showListError();
            }
            return false;
        }

        private void showProgressStart(Disposable disposable) throws Exception {
            showLoading();
        }

        public void loadList(int recordId) {
            this.courseApi
                    .getWkClasses(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ListResponse<ClassInfo>>(
                            result -> onListLoaded(result),
                            error -> onListError(error)
                    ));
        }

        /**
         * The result is discarded; the user only sees the toast from onVideoGenerating, and the
         * loader stays up until the chain ends.
         */
        public void exportRecord(int recordId) {
            courseApi
                    .downloadRecord(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showProgressStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<Object>(
                            result -> onVideoGenerating(result)
                    ));
        }

        /**
         * With showLoading false no loader appears, yet doFinally still calls hideLoading when the
         * chain ends.
         */
        public void loadRecord(int recordId, final boolean showLoading) {
            courseApi
                    .getWkDetail(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoadingBefore(showLoading, disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<VideoRecordBean>(
                            record -> onRecordLoaded(record),
                            error -> onRecordError(error)
                    ));
        }

        /**
         * Does nothing when no download is running; the field is cleared by the download's
         * callbacks, not here.
         */
        public void cancelDownload() {
            if (this.downloader != null) {
                this.downloader.cancel();
            }
        }

        /**
         * Applies the io and main-thread schedulers directly instead of SchedulerTransformers;
         * onDeleted fires only on success.
         */
        public void deleteRecord(int recordId) {
            courseApi
                    .deleteMicroCourse(recordId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<Object>(
                            result -> onDeleted(result)
                    ));
        }

        /**
         * Returns silently if a download is already running, so a repeated request does not start
         * another.
         */
        public void downloadVideo(String downloadUrl, String courseName, Context context) {
            if (this.downloader != null) {
                return;
            }
            // The file name has no extension. A null or empty course name falls back to
            // MicroCourse, and the millisecond timestamp keeps repeated downloads of the same
            // course from sharing a name.
            this.downloader = new DownloadRequest()
                    .setUrl(downloadUrl)
                    .setFileDir(FileUtils2.getMicroCourseDir(context))
                    .setFileName(
                            (TextUtils.isEmpty(courseName) ? "MicroCourse" : courseName) + "_"
                            + System.currentTimeMillis()
                    )
                    .setCallback(new DownloadCallback() {
                        // 上次通知的进度，避免重复回调
                        private int lastPercent = -1;

                        // Deletes whatever was written, tells the view the download ended, shows a
                        // cancellation toast, then clears downloader so a new download can start.
                        @Override
                        public void onPause(File saveFile) {
                            FileUtils2.deleteRecursively(saveFile);
                            if (view != null) {
                                view.onDownloadDone();
                            }
                            ToastUtil.showAppShortToast("下载已取消");
                            downloader = null;
                        }

                        // Keeps the file and shows a toast built from the dyna_file_save_path
                        // string with the micro-course folder's relative path.
                        @Override
                        public void onSuccess(File saveFile) {
                            if (view != null) {
                                view.onDownloadDone();
                            }
                            ToastUtil.showAppShortToast(ElsApplication.getInstance().getString(R.string.dyna_file_save_path, FileUtils2.getMicroCourseRelativePath()));
                            downloader = null;
                        }

                        @Override
                        public void onError(Throwable throwable, File saveFile) {
                            FileUtils2.deleteRecursively(saveFile);
                            if (view != null) {
                                view.onDownloadDone();
                            }
                            // Picks the toast by exception type: a SocketException gets the
                            // network-error message, a connect or socket timeout the timeout
                            // message, and anything else the plain failure message.
                            if (throwable instanceof SocketException) {
                                ToastUtil.showAppShortToast("网络连接错误，下载失败，请检查网络设置！");
                            } else if (throwable instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
                                ToastUtil.showAppShortToast("网络连接超时，下载失败。");
                            } else {
                                ToastUtil.showAppShortToast("下载失败");
                            }
                            downloader = null;
                        }

                        @Override
                        public void onProgress(long fileSize, long downloadedSize) {
                            // Truncates the ratio to two decimals before scaling. For example,
                            // 1234 of 5000 bytes gives 0.2468, then 0.24, then 24, and 4999 of
                            // 5000 gives 99 rather than 100. A fileSize of 0 makes divide throw
                            // ArithmeticException.
                            int percent = new BigDecimal(downloadedSize).divide(
                                    new BigDecimal(fileSize), 2, BigDecimal.ROUND_DOWN
                            ).multiply(new BigDecimal(100)).intValue();
                            // Reports only when the whole percent changes; because lastPercent
                            // starts at -1, the first report always goes through, even 0.
                            if (lastPercent != percent && view != null) {
                                lastPercent = percent;
                                view.onDownloadProgress(fileSize, percent);
                            }
                        }
                    });
            // The field is assigned before download() is called, so a callback that fires straight
            // away still clears it.
            DownloadManager.getInstance().download(this.downloader);
        }
    }
}
