/*
 * Sends a class id to the membership API and tells the view when the server accepts it. quitClass
 * subscribes on io, observes on the main thread and is bound to activity destroy, with loading
 * shown on subscribe and hidden in doFinally. A success response calls onQuitSuccess on the view;
 * a failure response only shows the server's error text as a short toast, and thrown errors go to
 * the default error consumer.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.QrCodeApi;
import com.dralano.ketang.util.ToastUtil;

public class ClassQuitContract {

    public interface JoinGroupView extends BaseView<ActivityEvent> {
        void onQuitSuccess();
    }

    public static class JoinGroupPresenter extends BasePresenter<JoinGroupView> {

        private QrCodeApi classMembershipApi = getService(QrCodeApi.class);

        public JoinGroupPresenter(JoinGroupView view) {
            super(view);
        }

        @SuppressLint("CheckResult")
        public void quitClass(int classId ) {
            classMembershipApi.joinClass(classId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideQuitLoading)
                    .subscribe(response -> onQuitResult(response), new DefaultErrorConsumer());
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void hideQuitLoading() throws Exception {
            super.hideLoading();
        }

        /**
         * The failure toast does not depend on the view, so it is shown even when view is null,
         * while success is reported only to an attached view.
         */
        private void onQuitResult(ApiResponse response) throws Exception {
            if (response.isSuccess()) {
                if (view != null) {
                    view.onQuitSuccess();
                }
            } else {
                ToastUtil.showAppShortToast(response.getErrorInfo());
            }
        }
    }
}
