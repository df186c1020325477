/*
 * Sends a course share request for the given phone numbers and reports success, or an error code
 * with its message, to the view. The observer of the latest request is kept in pendingCall. While
 * that observer reports it is not disposed, further calls are ignored, so only one request runs at
 * a time. Loading is shown on subscribe and hidden in doFinally.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ShareApi;

import io.reactivex.disposables.Disposable;

public class VerifyCodeContract {
    public interface VerifyCodeView extends BaseView<ActivityEvent> {
        void showVerifySuccess();
        void showVerifyError(int code, String msg);
    }

    public static class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {
        private final ShareApi service;

        public VerifyCodePresenter(@NonNull VerifyCodeView view) {
            super(view);
            this.service = getService(ShareApi.class);
        }

        /**
         * Null until the first accepted call, then replaced by each new request's observer.
         */
        private ResultObserver<Object> pendingCall;
        /**
         * A call is dropped only while the previous observer reports it is not disposed. This
         * error lambda takes a code and a message, which go straight to showVerifyError.
         */
        public void requestVerifyCode(int courseId, String mobiles) {
            if (pendingCall != null && !pendingCall.isDisposed()) {
                return;
            }
            pendingCall = new ResultObserver<>(
                    o -> notifyVerifySuccess(o),
                    (errorCode, message) -> notifyVerifyError(errorCode, message));
            service.shareCourse(courseId, mobiles)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        showProgressForVerify(disposable);
                    })
                    .doFinally(VerifyCodePresenter.this::hideLoading)
                    .subscribe(pendingCall);
        }

        private void notifyVerifySuccess(Object result) {
            if (view != null) {
                view.showVerifySuccess();
            }
        }

        private void notifyVerifyError(int errorCode, String message) {
            if (view != null) {
                view.showVerifyError(errorCode, message);
            }
        }

        private void showProgressForVerify(Disposable disposable) throws Exception {
            showLoading();
        }
    }
}
