/*
 * Declares a view and presenter that fetch a list of class entries through ApiService and hand the
 * whole list response to the view. The request follows the shared pattern: scheduler transformer,
 * lifecycle binding, optional loading indicator on subscribe, and hideLoading when it ends.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class ClassRosterContract {
    public interface RevokeAccountView extends BaseView<ActivityEvent> {
        void showRoster(ListResponse<ClassBean> roster);
    }

    public static class RevokeAccountPresenter extends BasePresenter<RevokeAccountView> {
        private final ApiService classRosterApi;

        public RevokeAccountPresenter(@NonNull RevokeAccountView view) {
            super(view);
            classRosterApi = getService(ApiService.class);
        }

        /**
         * Passing false refreshes without the loading indicator; hideLoading still runs at the
         * end. This request is bound through getLifecycleProvider().bindToLifecycle() instead of bindUntilEvent(ActivityEvent.DESTROY).
         */
        public void loadRoster(boolean showLoading) {
            // With RxLifecycle, bindToLifecycle ends the stream at the lifecycle event matching
            // the one in which it was subscribed, so a call made after onResume is cut off at
            // onPause rather than at DESTROY.
            classRosterApi.checkCancel()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> beginRosterLoading(showLoading, disposable))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onRosterLoaded));
        }

        /**
         * The Disposable is unused; the flag alone decides whether the indicator appears.
         */
        private void beginRosterLoading(boolean loadingEffect, Disposable disposable) throws Exception {
            if (loadingEffect) {
                showLoading();
            }
        }

        /**
         * The full ListResponse goes to the view, not only its list.
         */
        private void onRosterLoaded(ListResponse<ClassBean> roster) {
            if (view != null) {
                view.showRoster(roster);
            }
        }
    }

}
