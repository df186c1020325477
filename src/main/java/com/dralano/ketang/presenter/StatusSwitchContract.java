/*
 * Switches a public or private status with one request and keeps the view's switch consistent with
 * the outcome. setStatus sends 1 for true and 0 for false and shows a loading indicator while the
 * request runs. It renders the requested state on success and the opposite state on a
 * ResponseException.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

/**
 * 公开/私密对应的Contract
 */
public class StatusSwitchContract {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        void renderStatus(boolean isOpen);
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        private final ApiService service;

        public Presenter(@NonNull View2 view) {
            super(view);
            service = getService(ApiService.class);
        }

        private void showStatusLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The returned String is not read; the view receives the value that was requested.
         */
        private void onStatusSaved(final boolean isOpen, String s) {
            if (view != null) {
                view.renderStatus(isOpen);
            }
        }

        /**
         * For example, a failed setStatus(true) calls renderStatus(false). It returns false to the
         * observer without inspecting the error.
         */
        private boolean onStatusError(final boolean isOpen, ResponseException error) {
            if (view != null) {
                view.renderStatus(!isOpen);
            }
            return false;
        }

        public void setStatus(final boolean isOpen) {
            service.updatePublicity(isOpen ? 1 : 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> showStatusLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<String>(status -> {
                        onStatusSaved(isOpen, status);
                    }, error -> {
                        return onStatusError(isOpen, error);
                    }));
        }
    }
}
