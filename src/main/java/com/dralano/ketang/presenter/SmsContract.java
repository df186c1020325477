/*
 * Sends a course record by SMS to the given phone numbers through ShareApi and tells the activity
 * view when it succeeded. One ResultObserver is kept per request, so a second sendSms is refused
 * while the first is running. The loading indicator is shown on subscribe and hidden when the
 * request ends.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ShareApi;

public class SmsContract {

    public interface SmsView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {

        void onSmsSuccess();
    }

    public static class SmsPresenter extends BasePresenter<SmsView> {

        private final ShareApi smsApi;
        /**
         * Observer of the latest request; its disposed state serves as the busy flag in sendSms.
         */
        private ResultObserver<Object> observer;

        public SmsPresenter(@NonNull SmsView mView) {
            super(mView);
            smsApi = getService(ShareApi.class);
        }

        private void onSmsSent(Object o) {
            if (view != null) {
                view.onSmsSuccess();
            }
        }

        private void onSubscribeSms(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * mobiles is sent as one string, as given. The observer is stored before subscribing, so a
         * repeated call sees it right away.
         */
        public void sendSms(final int recordId, final String mobiles) {
            // A previous request is still running
            if (observer != null && !observer.isDisposed()) {
                return;
            }
            observer = new ResultObserver<>(result -> onSmsSent(result));
            smsApi.shareCourseRecord(recordId, mobiles).compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubscribeSms(disposable)).doFinally(() -> hideLoading())
                    .subscribe(observer);
        }
    }
}
