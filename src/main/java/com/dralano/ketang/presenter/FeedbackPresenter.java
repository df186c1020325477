package com.dralano.ketang.presenter;

import a.n.b.f.a_2;

import android.annotation.SuppressLint;

import b.a.u0.c_2;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.QrCodeApi;
import com.dralano.ketang.util.ToastUtil;

public class FeedbackPresenter {

    public interface View2 extends BaseView<a_2> {
        void onSubmitSuccess();
    }

    public static class Presenter extends BasePresenter<FeedbackPresenter.View2> {

        private QrCodeApi qrCodeApi = getService(QrCodeApi.class);

        public Presenter(View2 mView) {
            super(mView);
        }

        private void showLoading(c_2 disposable) throws Exception {
            showLoading();
        }

        /**
         * Declared to throw Exception so it fits the doFinally Action. It calls the inherited
         * hideLoading directly.
         */
        private void hideLoading2() throws Exception {
            super.hideLoading();
        }

        /**
         * A delivered response can still be a failure. Only isSuccess() reaches the view;
         * otherwise the server's error text is shown as a toast. Transport errors go to
         * DefaultErrorConsumer instead.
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
         * The Disposable returned by subscribe is not kept, and the lint check for that is
         * suppressed.
         */
        @SuppressLint("CheckResult")
        public void submitCode(String code) {
            this.qrCodeApi
                    .confirmQrLogin(code)
                    .subscribeOn(b.a.e1.b_2.c())
                    .observeOn(b.a.s0.d.a_2.c())
                    .compose(view.getLifecycleProvider().<ApiResponse>b(a_2.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading2())
                    .subscribe(response -> handleResponse(response), new DefaultErrorConsumer());
        }
    }
}
