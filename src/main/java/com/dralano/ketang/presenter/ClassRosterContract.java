package com.dralano.ketang.presenter;

import a.n.b.f.a_2;
import b.a.t0.f;
import b.a.u0.c_2;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class ClassRosterContract {
    public interface RevokeAccountView extends BaseView<a_2> {
        void showRoster(ListResponse<ClassBean> roster);
    }

    public static class RevokeAccountPresenter extends BasePresenter<RevokeAccountView> {
        private final ApiService classRosterApi;

        public RevokeAccountPresenter(@f RevokeAccountView view) {
            super(view);
            classRosterApi = getService(ApiService.class);
        }

        /**
         * Passing false refreshes without the loading indicator; hideLoading still runs at the
         * end. This request is bound through getLifecycleProvider().c() instead of b(a_2.DESTROY).
         */
        public void loadRoster(boolean showLoading) {
            classRosterApi.f()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().c())
                    .doOnSubscribe(disposable -> beginRosterLoading(showLoading, disposable))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onRosterLoaded));
        }

        private void beginRosterLoading(boolean loadingEffect, c_2 disposable) throws Exception {
            if (loadingEffect) {
                showLoading();
            }
        }

        /**
         * The whole ListResponse goes to the view, not just its list.
         */
        private void onRosterLoaded(ListResponse<ClassBean> roster) {
            if (view != null) {
                view.showRoster(roster);
            }
        }
    }

}
