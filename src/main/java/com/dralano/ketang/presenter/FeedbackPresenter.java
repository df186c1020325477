/*
 * Submits a scanned code to the QR login confirmation endpoint and reports the outcome. Success
 * goes to the view, an unsuccessful response becomes a toast with the server's error text, and
 * stream errors go to DefaultErrorConsumer. The request runs on the io scheduler, is observed on
 * the Android main thread, and is bound to the activity's DESTROY event.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.annotation.SuppressLint;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.QrCodeApi;
import com.dralano.ketang.util.ToastUtil;

public class FeedbackPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void onSubmitSuccess();
    }

    public static class Presenter extends BasePresenter<FeedbackPresenter.View2> {

        private QrCodeApi qrCodeApi = getService(QrCodeApi.class);

        public Presenter(View2 mView) {
            super(mView);
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Wraps the base hideLoading in a method declaring throws Exception so it fits doFinally's
         * Action.
         */
        private void hideLoading2() throws Exception {
            super.hideLoading();
        }

        /**
         * Branches on the response's own success flag, not the Rx error path, so a delivered but
         * unsuccessful response is shown as a toast.
         */
        private void handleResponse(ApiResponse apiResponse) throws Exception {
            if (apiResponse.isSuccess()) {
                if (view != null) {
                    view.onSubmitSuccess();
                }
            } else {
                ToastUtil.showAppShortToast(apiResponse.getErrorInfo());
            }
        }

        /**
         * Suppresses lint's warning about ignoring the Disposable that subscribe returns; the
         * lifecycle binding ends the chain instead.
         */
        @SuppressLint("CheckResult")
        public void submitCode(String code) {
            this.qrCodeApi
                    .confirmQrLogin(code)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().<ApiResponse>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading2())
                    .subscribe(response -> handleResponse(response), new DefaultErrorConsumer());
        }
    }
}
