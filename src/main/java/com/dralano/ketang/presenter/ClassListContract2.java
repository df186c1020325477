package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.WebLoginRecord;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

public class ClassListContract2 {

    /**
     * View for the list of WebLoginRecord entries.
     */
    public interface WebLogoutView extends BaseView<ActivityEvent> {
        void showClassList(List<WebLoginRecord> classList);
    }

    public static class WebLogoutPresenter extends BasePresenter<WebLogoutView> {
        private ApiService classApi;

        public WebLogoutPresenter(WebLogoutView view) {
            super(view);
            classApi = getService(ApiService.class);
        }

        /**
         * Passing false refreshes without the loading indicator. hideLoading still runs when the
         * request ends.
         */
        public void loadClassList(boolean showLoading) {
            classApi.getClients()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable->beginClassLoading(showLoading, disposable))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<WebLoginRecord>>(this::onClassListLoaded));
        }

        /**
         * Only the indicator depends on loadingEffect; the request always runs.
         */
        private void beginClassLoading(boolean loadingEffect, Disposable disposable) throws Exception {
            if (loadingEffect) {
                showLoading();
            }
        }

        private void onClassListLoaded(List<WebLoginRecord> classBeanList) {
            if (view != null) {
                view.showClassList(classBeanList);
            }
        }
    }
}
