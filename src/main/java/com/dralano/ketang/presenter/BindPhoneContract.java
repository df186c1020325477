/*
 * Pairs a registration view with a presenter that first requests an SMS code of the register type,
 * then registers with the number and that code. Both requests run on the app's schedulers and stop
 * at the activity's DESTROY event. Success reaches the view through ApiResultConsumer.onSuccess
 * after a null check. Only bindPhone shows a loading indicator and treats errors specially: a
 * BusinessException becomes showBindError, and anything else falls through to
 * DefaultErrorConsumer.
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
 * Contract for registering with a phone number: request a code, then register with it.
 */
public class BindPhoneContract {
    public interface BindPhoneView extends BaseView<ActivityEvent> {
        void showBindSuccess(UserBean userBean);
        void showBindError(int errCode, String errMsg);
        /** The code was sent; the countdown starts. */
        void onCodeSent();
    }

    public static class BindPhonePresenter extends BasePresenter<BindPhoneView> {
        /** 验证码类型：注册 */
        private static final int CODE_TYPE_REGISTER = 1;
        private final ApiService accountService;

        public BindPhonePresenter(@NonNull BindPhoneView view) {
            super(view);
            this.accountService = getService(ApiService.class);
        }

        /**
         * Suppresses the lint warning about the Disposable returned by subscribe being dropped;
         * the stream's lifetime is bound to DESTROY instead.
         */
        @SuppressLint("CheckResult")
        public void requestBindCode(String mobile) {
            // No loading indicator here, and failures go to a plain DefaultErrorConsumer.
            accountService.sendMobileCode(mobile, CODE_TYPE_REGISTER)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiResultConsumer<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            if (view != null) {
                                view.onCodeSent();
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        /**
         * Server failures go to showBindError with their code; other errors get the default toast.
         */
        @SuppressLint("CheckResult")
        public void bindPhone(String mobile, String code) {
            // register yields the new user, which is handed on to showBindSuccess.
            accountService.register(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ApiResultConsumer<UserBean>() {
                        @Override
                        public void onSuccess(UserBean data) {
                            if (view != null) {
                                view.showBindSuccess(data);
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            // Returning true marks the error as handled here. This happens even
                            // when no view is left, so the default toast never appears for a
                            // screen that is already closed.
                            if (e instanceof BusinessException) {
                                if (view != null) {
                                    view.showBindError(((BusinessException) e).getCode(), e.getMessage());
                                }
                                return true;
                            }
                            // For example, a network timeout is not a BusinessException, so it
                            // returns false and DefaultErrorConsumer handles it.
                            return false;
                        }
                    });
        }
    }
}
