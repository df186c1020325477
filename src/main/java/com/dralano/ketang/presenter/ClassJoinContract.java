/*
 * Looks up a class from a scanned code and shows either its details or an error on the view.
 * queryClassByCode runs the request on the io scheduler, delivers on the main thread and stops it
 * when the activity is destroyed. Loading is shown on subscribe and hidden in doFinally, so it
 * also clears after an error. Outcomes split three ways: a success response goes to
 * showClassDetail, a non-success response to showQueryApiError with the server code and text, and
 * a thrown error to showQueryError.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.QrCodeApi;

public class ClassJoinContract {

    public interface ScanCodeView extends BaseView<ActivityEvent> {
        void showClassDetail(ClassOrderBean data);

        void showQueryApiError(int code, String message);

        void showQueryError();
    }

    public static class ScanCodePresenter extends BasePresenter<ScanCodeView> {

        private QrCodeApi classMembershipApi = getService(QrCodeApi.class);

        public ScanCodePresenter(ScanCodeView view) {
            super(view);
        }

        @SuppressLint("CheckResult")
        public void queryClassByCode(String code) {
            classMembershipApi.distinguishQrCode(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideQueryLoading)
                    .subscribe(response -> onClassQueried(response), new DefaultErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Runs the shared error handling first, then tells the view, which is
                            // checked for null because it may be gone by the time the error
                            // arrives.
                            super.accept(throwable);
                            if (ScanCodePresenter.this.view != null) {
                                ScanCodePresenter.this.view.showQueryError();
                            }
                        }
                    });
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void hideQueryLoading() throws Exception {
            super.hideLoading();
        }

        /**
         * The response data is cast to ClassOrderBean without a check, so a success body of
         * another type throws ClassCastException here; code and errorInfo are read only on
         * failure.
         */
        private void onClassQueried(ApiResponse response) throws Exception {
            if (response.isSuccess()) {
                if (view != null) {
                    view.showClassDetail((ClassOrderBean) response.getData());
                }
            } else {
                if (view != null) {
                    view.showQueryApiError(response.getCode(), response.getErrorInfo());
                }
            }
        }
    }

}
