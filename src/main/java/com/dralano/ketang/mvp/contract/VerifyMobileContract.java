/*
 * Pairs a view with a presenter for the SMS-code flows: requestResetCode asks the server to send a
 * code of a given type, then verifyCode or resetPassword submits it. Every call runs on the app's
 * schedulers and is bound to the activity's DESTROY event, so results arriving after that are
 * dropped. The two submit calls show a loading indicator from subscription until the stream ends.
 * Successes reach the view only through onVerified and onRevoked, which check that a view is still
 * present.
 */
package com.dralano.ketang.mvp.contract;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * Contract for confirming a phone by SMS code: change the account's number (code type 2) or
 * revoke the account (code type 3).
 */
public class VerifyMobileContract {
    public interface PasswordResetView extends BaseView<ActivityEvent> {
        /** The new number was saved. */
        void showVerifySuccess();
        /** The account was revoked. */
        void showResetSuccess();
    }

    public static class PasswordResetPresenter extends BasePresenter<PasswordResetView> {
        private final ApiService accountService;

        public PasswordResetPresenter(@NonNull PasswordResetView view) {
            super(view);
            this.accountService = getService(ApiService.class);
        }

        /**
         * No loading indicator and no success callback: the result is discarded on success, and
         * failures are left to ResultObserver's own handling. type should match the later step.
         */
        public void requestResetCode(String mobile, int type) {
            accountService.sendMobileCode(mobile, type)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<Object>());
        }

        /**
         * Saves mobile as the account's new number once the code checks out.
         */
        public void verifyCode(String mobile, String code) {
            // doFinally runs on success, error and disposal, so the indicator is hidden even when
            // DESTROY cuts the stream.
            accountService.saveChangeMobile(mobile, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(data -> onVerified()));
        }

        /**
         * Revokes the account once the code checks out.
         */
        public void resetPassword(String code) {
            // Only the code is sent; no mobile number is passed.
            accountService.saveCancel(code)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(data -> onRevoked()));
        }

        private void onVerified() {
            // Guards against a view that is null by the time the result arrives.
            if (view != null) {
                view.showVerifySuccess();
            }
        }

        private void onRevoked() {
            if (view != null) {
                view.showResetSuccess();
            }
        }
    }
}
