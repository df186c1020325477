/*
 * Publishes a notice with attached images and loads an existing notice. Publishing uploads each
 * image that has no server id, one after another, collects the resulting file ids, then saves the
 * message with the text, file ids and class and student lists as JSON. Any failed upload stops the
 * chain before saving, and all errors end in a toast. Loading shows from subscription until the
 * stream ends.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.UploadResult;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public class NoticeContract {

    public interface ReleaseNoticeView extends BaseView<ActivityEvent> {
        void showNotice(MessageItem notice);

        void onPublished();
    }

    public static class ReleaseNoticePresenter extends BasePresenter<ReleaseNoticeView> {
        private final ApiService fileApi;
        private final UploadApi noticeApi;

        public ReleaseNoticePresenter(@NonNull ReleaseNoticeView view) {
            super(view);
            fileApi = getService(ApiService.class);
            noticeApi = getService(UploadApi.class);
        }

        /**
         * The list of images must not be null; an empty list skips uploads and saves the message
         * with an empty id list. This chain has no lifecycle binding, so it continues after the
         * screen is destroyed.
         */
        public void publishNotice(String content, List<ImageBean> list, List<SchoolListBean.SchoolItem> classList, List<NoticeStudentList.NoticeStudent> studentList) {
            Observable.fromIterable(list)
                    .concatMap(this::uploadFile)
                    .toList()
                    .flatMapObservable(results -> buildPublishRequest(content, classList, studentList, results))
                    .compose(SchedulerTransformers.applySchedulers())
                    .doOnSubscribe(this::beginPublishing)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onPublishSuccess, throwable -> {
                        // The HTTP status is read from the cause of the error, so a 413 reply
                        // shows the file-too-large toast and every other failure shows the generic
                        // retry toast; the handler then returns true to ResultObserver.
                        if (throwable.getCause() instanceof HttpException && ((HttpException) throwable.getCause()).code() == 413) {
                            ToastUtil.showAppShortToast("上传文件过大");
                        } else {
                            ToastUtil.showAppShortToast("发布失败，请重试");
                        }
                        return true;
                    }));
        }

        /**
         * concatMap calls this for one image at a time in list order, so the upload results, and
         * the file ids built from them, keep the order of the images.
         */
        private ObservableSource<ApiResponse<UploadResult>> uploadFile(ImageBean image) throws Exception {
            //已有id的文件无需重新上传
            if (image.getId() > 0) {
                // An image with id 42 sends no request and yields a success reply carrying id 42
                // and its current url.
                ApiResponse<UploadResult> response = new ApiResponse<>();
                response.setCode(0);
                response.setData(new UploadResult(image.getId(), image.getUrl()));
                return Observable.just(response);
            } else {
                // For an image without an id, its url field is read as a local file path.
                File file = new File(image.getUrl());
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                // The part is sent under the form field name "file" with the file's own name.
                return noticeApi.uploadMessageFile(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            }
        }

        /**
         * A failed reply throws here, which aborts the chain before saveMessage is called, so no
         * notice is saved when any upload failed.
         */
        private ObservableSource<ApiResponse<Object>> buildPublishRequest(String body, List<SchoolListBean.SchoolItem> classList, List<NoticeStudentList.NoticeStudent> studentList, List<ApiResponse<UploadResult>> results) throws Exception {
            List<Integer> fileIds = new ArrayList<>();
            for (ApiResponse<UploadResult> response : results) {
                if (!response.isSuccess()) {
                    throw new ResponseException(response.getCode(), response.getErrorInfo());
                }
                fileIds.add(response.getData().getId());
            }
            // The first argument is always null; the three lists are each sent as a JSON string.
            return fileApi.saveMessage(null, body, CommonUtil.toJson(fileIds), CommonUtil.toJson(classList), CommonUtil.toJson(studentList));
        }

        private void beginPublishing(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onPublishSuccess(Object o) {
            if (view != null) {
                view.onPublished();
            }
        }

        /**
         * Loading shows from subscription until the stream ends, and the stream ends with the
         * activity's DESTROY event.
         */
        public void loadNotice(int noticeId) {
            fileApi.getMessage(noticeId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginNoticeLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onNoticeLoaded));
        }

        private void beginNoticeLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onNoticeLoaded(MessageItem item) {
            if (view != null) {
                view.showNotice(item);
            }
        }
    }
}
