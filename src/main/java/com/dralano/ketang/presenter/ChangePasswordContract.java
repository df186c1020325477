/*
 * Validates a password change on the client, then sends it through ApiService and reports the
 * outcome to the view. changePassword stops at the first failed check, with a toast, before any
 * request is made. On success the view is told and a toast is shown; error code -1 is routed to
 * onSessionExpired. The request is bound to the activity until DESTROY, and loading is shown for
 * its whole span.
 */
package com.dralano.ketang.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.util.PasswordUtils;
import com.dralano.ketang.util.ToastUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class ChangePasswordContract {

    public interface ChangePasswordView extends BaseView<ActivityEvent> {
        void onSessionExpired();

        void onPasswordChanged();
    }

    public static class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
        private final ApiService userService;

        public ChangePasswordPresenter(ChangePasswordView mView) {
            super(mView);
            userService = getService(ApiService.class);
        }

        /**
         * Called on doOnSubscribe, so the indicator appears as soon as the request starts.
         */
        private void onSubscribe(Disposable disposable) throws Exception {
            showLoading();
        }

        private void handleChangeSuccess(String res) {
            view.onPasswordChanged();
            ToastUtil.showAppShortToast("修改成功");
        }

        /**
         * Only code -1 is handled here and returns true; every other code returns false, and that
         * result goes back to ResultObserver.
         */
        private boolean handleError(ResponseException error) {
            if (error.getCode() == -1) {
                view.onSessionExpired();
                return true;
            }
            return false;
        }

        /**
         * Validation runs first, so empty or mismatched input never reaches the server. Only
         * mobile, oldPwd and newPwd are sent; surePwd is used only by the local check.
         */
        public void changePassword(String mobile, String oldPwd, String newPwd, String surePwd) {
            if (!validatePasswords(oldPwd, newPwd, surePwd)) {
                return;
            }
            userService.updatePassword(mobile, oldPwd, newPwd)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubscribe(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> handleChangeSuccess(res), error -> handleError(error)));
        }

        /**
         * Checks run in a fixed order, with one toast each: old, new and confirm must be
         * non-empty, new must equal confirm, then both must pass PasswordUtils.isValid. For
         * example, new "abc" and confirm "abd" fail the equality check before the format check
         * runs.
         */
        private Boolean validatePasswords(String oldPwd, String newPwd, String surePwd) {
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtil.showAppShortToast("请输入旧密码");
                return false;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.showAppShortToast("请输入新密码");
                return false;
            }
            if (TextUtils.isEmpty(surePwd)) {
                ToastUtil.showAppShortToast("请输入确认密码");
                return false;
            }
            if (!newPwd.equals(surePwd)) {
                ToastUtil.showAppShortToast("两次填写的密码不一致");
                return false;
            }
            // Both strings are checked for format, though equality has already been confirmed
            // above.
            boolean surePwdValid = PasswordUtils.isValid(surePwd);
            boolean newPwdValid = PasswordUtils.isValid(newPwd);
            if (surePwdValid && newPwdValid) {
                return true;
            }
            ToastUtil.showAppShortToast("新密码格式错误");
            return false;
        }
    }
}
