/*
 * Drives password recovery. requestCode asks the server to send a code of type 4 to the mobile.
 * loginByCode sends the mobile and code to findPassword, which returns the user on success. Both
 * requests are bound to the activity's DESTROY event, and only the verification shows a loading
 * indicator. Failures go through DefaultErrorConsumer, with shouldIgnoreError overridden either to
 * reset the send button or to route server errors to showLoginError.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.BusinessException;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.SchedulerTransformers;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * Contract for finding a password: request a code, then verify the phone with it.
 */
public class LoginCodeContract {
    public interface LoginCodeView extends BaseView<ActivityEvent> {
        void showLoginSuccess(UserBean userBean);
        void showLoginError(int code, String msg);
        /** The code could not be sent; the send button is reset. */
        void onSendCodeFailed();
    }

    public static class LoginCodePresenter extends BasePresenter<LoginCodeView> {
        /** 验证码类型：找回密码 */
        private static final int CODE_TYPE_FIND_PASSWORD = 4;
        private final ApiService accountService;

        public LoginCodePresenter(@NonNull LoginCodeView view) {
            super(view);
            this.accountService = getService(ApiService.class);
        }

        /**
         * CheckResult is suppressed because the returned Disposable is not kept; the DESTROY
         * binding ends the request.
         */
        @SuppressLint("CheckResult")
        public void requestCode(String mobile) {
            accountService.sendMobileCode(mobile, CODE_TYPE_FIND_PASSWORD)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiResultConsumer<Object>() {
                        // A successful send needs no view update here.
                        @Override
                        public void onSuccess(Object data) {
                        }
                    }, new DefaultErrorConsumer() {
                        // Every failure resets the send button. Returning false still leaves the
                        // error to DefaultErrorConsumer's own handling.
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            if (view != null) {
                                view.onSendCodeFailed();
                            }
                            return false;
                        }
                    });
        }

        /**
         * Server failures go to showLoginError with their code; other errors get the default toast.
         */
        @SuppressLint("CheckResult")
        public void loginByCode(String mobile, String code) {
            // findPassword receives the code directly, and nothing here checks that requestCode
            // ran first.
            accountService.findPassword(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ApiResultConsumer<UserBean>() {
                        @Override
                        public void onSuccess(UserBean data) {
                            if (view != null) {
                                view.showLoginSuccess(data);
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            // A BusinessException carries the server's code. Returning true marks
                            // it as handled, so DefaultErrorConsumer takes it no further.
                            if (e instanceof BusinessException) {
                                if (view != null) {
                                    view.showLoginError(((BusinessException) e).getCode(), e.getMessage());
                                }
                                return true;
                            }
                            // All other errors fall through to the default handling.
                            return false;
                        }
                    });
        }
    }
}
