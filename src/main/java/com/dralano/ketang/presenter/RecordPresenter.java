/*
 * Loads two independent pieces of data for a record screen: the user detail via getUserDetail and
 * a RecordStatusBean via getMessageSettings. Each load binds to the activity's DESTROY event,
 * shows no loader, and forwards its result to its own view method. Errors go to
 * ResultObserver.ERROR_IGNORE, and the view only hears about successes.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.dralano.ketang.bean.RecordStatusBean;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class RecordPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void showInfo(UserProfileBean info);
        void showRecordDetail(RecordStatusBean info);
    }

    public static class Presenter extends BasePresenter<RecordPresenter.View2> {

        private final ApiService infoApi = getService(ApiService.class);

        public Presenter(View2 mView) {
            super(mView);
        }

        /**
         * Guards against a null view since the result arrives after loadInfo returns.
         */
        private void onInfoLoaded(UserProfileBean res) {
            if (view != null) {
                view.showInfo(res);
            }
        }

        private void onRecordDetailLoaded(RecordStatusBean res) {
            if (view != null) {
                view.showRecordDetail(res);
            }
        }

        public void loadInfo() {
            infoApi
                    .getUserDetail()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<UserProfileBean>(
                            info -> onInfoLoaded(info),
                            ResultObserver.ERROR_IGNORE
                    ));
        }

        /**
         * Can run alongside loadInfo. The two share the API object but no state, so their results
         * reach the view in whichever order they return.
         */
        public void loadRecordDetail() {
            infoApi.getMessageSettings()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<RecordStatusBean>(
                            record -> onRecordDetailLoaded(record),
                            ResultObserver.ERROR_IGNORE
                    ));
        }
    }
}
