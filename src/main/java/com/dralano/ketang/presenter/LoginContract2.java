package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.PasswordInfo;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class LoginContract2 {

    public interface BindMobileView extends BaseView<ActivityEvent> {
        void showCodeSent();

        void showMobileState(String mobile, int state);
    }

    public static class BindMobilePresenter extends BasePresenter<BindMobileView> {

        private final ApiService loginApi = getService(ApiService.class);

        public BindMobilePresenter(@NonNull BindMobileView view) {
            super(view);
        }

        /**
         * Sends a login code to mobile. On success the returned string is ignored and the view
         * only learns that the code was sent.
         */
        public void checkMobileHasPassword(String mobile) {
            loginApi.sendLoginCode(mobile)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showCheckLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onCodeSent));
        }

        private void showCheckLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The returned data is not used.
         */
        private void onCodeSent(String data) {
            if (this.view != null) {
                view.showCodeSent();
            }
        }

        /**
         * Binds mobile using the entered code. The mobile and the response's password flag are
         * then passed to showMobileState.
         */
        public void verifyMobileCode(String mobile, String code) {
            loginApi.bindMobile(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(res -> onMobileChecked(mobile, res)));
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onMobileChecked(final String mobile, PasswordInfo info) {
            if (this.view != null) {
                view.showMobileState(mobile, info.isHasPassword());
            }
        }
    }
}
