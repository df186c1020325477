/*
 * Asks the server to send an SMS code for a mobile number through ApiService and tells the view
 * when the request succeeds. Loading spans the request, and bindToLifecycle ties it to the
 * activity's lifecycle.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class SmsCodeContract {

    public interface SmsCodeView extends BaseView<ActivityEvent> {
        void onSmsCodeSent();
    }

    public static class SmsCodePresenter extends BasePresenter<SmsCodeView> {
        private final ApiService userService;

        public SmsCodePresenter(@NonNull SmsCodeView mView) {
            super(mView);
            userService = getService(ApiService.class);
        }

        private void onCodeSent(Object res) {
            if (view != null) {
                view.onSmsCodeSent();
            }
        }

        private void onSubscribe(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * bindToLifecycle ends the request at the lifecycle event matching the one current at
         * subscribe time, not at a fixed DESTROY as elsewhere. The response body is ignored.
         */
        public void requestSmsCode(String mobile) {
            userService.checkChangeMobile(mobile)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> onSubscribe(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> onCodeSent(res)));
        }
    }
}
