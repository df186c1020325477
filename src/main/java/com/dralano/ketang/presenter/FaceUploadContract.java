/*
 * Compresses a face photo, uploads it as a multipart form part for a student, and reports success
 * or failure to the view. uploadFace builds one chain on the io scheduler: compress, keep only an
 * existing regular file, wrap it as a form part, then flatMap into the upload request; results
 * return on the main thread and the chain ends on activity destroy. Loading shows on subscribe and
 * hides in doFinally. Server failures and thrown errors both end in a toast plus showUploadError,
 * while success deletes the local photo.
 */
package com.dralano.ketang.presenter;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle3.android.ActivityEvent;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.FileCompressor;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceUploadContract {

    public interface FaceUploadView extends BaseView<ActivityEvent> {
        void showUploadSuccess();

        void showUploadError();
    }

    public static class FaceUploadPresenter extends BasePresenter<FaceUploadView> {

        private UploadApi faceApi = getService(UploadApi.class);

        public FaceUploadPresenter(FaceUploadView view) {
            super(view);
        }

        @SuppressLint("CheckResult")
        public void uploadFace(int studentId, File faceFile) {
            Observable.just(faceFile)
                    .subscribeOn(Schedulers.io())
                    .map(file -> new FileCompressor(file, file).compress())
                    .filter(file -> file.isFile() && file.exists())
                    .map(file -> {
                        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
                        // The form field is named file and the part keeps the compressed file's
                        // own name.
                        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    })
                    .flatMap(part -> requestUpload(studentId, part))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showUploadLoading)
                    .doFinally(this::hideUploadLoading)
                    .subscribe(response -> onUploadResult(faceFile, (ApiResponse) response), new DefaultErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // This override does not call super.accept, so it replaces the default
                            // handling; the toast shows the upload-failed message when a network
                            // is connected and the network error otherwise.
                            Logger.t("UploadFace").w("Throwable==" + throwable);
                            if (NetworkUtils.isNetworkConnected(ElsApplication.getInstance())) {
                                ToastUtil.showErrorToastRes(ElsApplication.getInstance(), R.string.toast_upload_photo_fail);
                            } else {
                                ToastUtil.showNetworkError(ElsApplication.getInstance());
                            }
                            if (FaceUploadPresenter.this.view != null) {
                                FaceUploadPresenter.this.view.showUploadError();
                            }
                        }
                    });
        }

        private ObservableSource<ApiResponse> requestUpload(final int studentId, MultipartBody.Part part)
                throws Exception {
            return faceApi.uploadStudentFace(studentId, part);
        }

        private void showUploadLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void hideUploadLoading() throws Exception {
            super.hideLoading();
        }

        private void onUploadResult(final File faceFile, ApiResponse res)
                throws Exception {
            if (res.isSuccess()) {
                if (view != null) {
                    // The photo is deleted only when a view is attached, since the delete sits
                    // inside the null check.
                    FileUtils2.deleteRecursively(faceFile);
                    view.showUploadSuccess();
                }
            } else {
                Logger.t("UploadFace").e("errorInfo==" + res.getErrorInfo());
                ToastUtil.showErrorToastRes(ElsApplication.getInstance(), R.string.toast_upload_photo_fail);
                if (view != null) {
                    view.showUploadError();
                }
            }
        }
    }
}
