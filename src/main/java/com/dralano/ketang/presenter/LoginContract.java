/*
 * Holds two view/presenter pairs for account entry. One requests a login code and signs in with
 * either a password or a code; the other sends a code to a mobile number and binds it. Every
 * request goes through SchedulerTransformers, is bound to the activity lifecycle with
 * bindToLifecycle, and shows the base presenter's loading indicator on subscribe, hiding it in
 * doFinally. Both sign-in paths mark the returned UserBean as logged in, stamp it with the current
 * time and store it through UserSession before telling the view.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.BusinessException;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.util.UserSession;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dralano.ketang.bean.PasswordInfo;
import com.dralano.ketang.net.ResultObserver;

public class LoginContract {
    public interface LoginView extends BaseView<ActivityEvent> {
        void onCodeSent();
        void onLoginSuccess();
        void showError(int code, String msg);
    }

    public static class LoginPresenter extends BasePresenter<LoginView> {
        private ApiService accountService;

        public LoginPresenter(@NonNull LoginView view) {
            super(view);
            this.accountService = this.getService(ApiService.class);
        }

        /**
         * The lint suppression covers the Disposable that subscribe returns and this method drops;
         * the lifecycle binding ends the chain instead.
         */
        @SuppressLint("CheckResult")
        public void requestCode(String mobile) {
            this.accountService.sendLoginCode(mobile)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showCodeLoading)
                    .doFinally(this::hideCodeLoading)
                    .subscribe(new ApiResultConsumer<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (null != view) {
                                view.onCodeSent();
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        private void showCodeLoading(Disposable disposable) throws Exception {
            super.showLoading();
        }

        private void hideCodeLoading() throws Exception {
            super.hideLoading();
        }

        /**
         * The user is saved through UserSession before onLoginSuccess runs, so anything the view
         * starts there finds the stored user.
         */
        @SuppressLint("CheckResult")
        public void login(String mobile, final String password) {
            this.accountService.loginWithPassword(mobile, password)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showLoginLoading)
                    .doFinally(this::hideLoginLoading)
                    .subscribe(new ApiResultConsumer<UserBean>() {
                        @Override
                        public void onSuccess(UserBean data) {
                            data.setLoginState(1);
                            data.setLoginDate(System.currentTimeMillis());
                            UserSession.saveUser(data);
                            if (null != view) {
                                view.onLoginSuccess();
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        // A BusinessException is shown through the view's showError with its code
                        // and message and reported as handled by returning true. Any other
                        // throwable returns false and is left to DefaultErrorConsumer.
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            if (e instanceof BusinessException) {
                                BusinessException bizEx = (BusinessException) e;
                                if (null != view) {
                                    view.showError(bizEx.getCode(), bizEx.getMessage());
                                }
                                return true;
                            }
                            return false;
                        }
                    });
        }

        private void showLoginLoading(Disposable disposable) throws Exception {
            super.showLoading();
        }

        private void hideLoginLoading() throws Exception {
            super.hideLoading();
        }

        /**
         * Signs in with the mobile number and a received code through doLogin; success and error
         * handling match login.
         */
        @SuppressLint("CheckResult")
        public void register(String mobile, String code) {
            this.accountService.doLogin(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showRegisterLoading)
                    .doFinally(this::hideRegisterLoading)
                    .subscribe(new ApiResultConsumer<UserBean>() {
                        @Override
                        public void onSuccess(UserBean data) {
                            data.setLoginState(1);
                            data.setLoginDate(System.currentTimeMillis());
                            UserSession.saveUser(data);
                            if (null != view) {
                                view.onLoginSuccess();
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            if (e instanceof BusinessException) {
                                BusinessException bizEx = (BusinessException) e;
                                if (null != view) {
                                    view.showError(bizEx.getCode(), bizEx.getMessage());
                                }
                                return true;
                            }
                            return false;
                        }
                    });
        }

        private void showRegisterLoading(Disposable disposable) throws Exception {
            super.showLoading();
        }

        private void hideRegisterLoading() throws Exception {
            super.hideLoading();
        }
    }

    public interface BindMobileView extends BaseView<ActivityEvent> {
        void showCodeSent();

        void showMobileState(String mobile, int state);
    }

    public static class BindMobilePresenter extends BasePresenter<BindMobileView> {

        /**
         * A field initialiser runs after super(view) returns, so getService is called only once
         * BasePresenter's constructor has finished.
         */
        private final ApiService loginApi = getService(ApiService.class);

        public BindMobilePresenter(@NonNull BindMobileView view) {
            super(view);
        }

        /**
         * Sends a login code to the number through sendLoginCode and, on success, calls the view's
         * showCodeSent; the response string is not used.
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

        private void onCodeSent(String data) {
            if (this.view != null) {
                view.showCodeSent();
            }
        }

        /**
         * Binds the number using the code. The mobile captured by the lambda and the result's
         * isHasPassword value are both passed to showMobileState.
         */
        public void verifyMobileCode(String mobile, String code) {
            loginApi.bindMobile(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(res -> onMobileChecked(mobile, res)));
        }

        /**
         * This overload takes a Disposable so it matches doOnSubscribe; its body calls the
         * no-argument showLoading inherited from BasePresenter, not itself.
         */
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
