/*
 * Loads the user detail each time loadData() is called and hands it to the fragment's view; the
 * request is bound to the fragment's DESTROY event and shows no loading indicator.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class InfoPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        void showData(UserProfileBean info);
    }

    public static class Presenter extends BasePresenter<InfoPresenter.View2> {
        private final ApiService infoApi = getService(ApiService.class);

        public Presenter(@NonNull InfoPresenter.View2 mView) {
            super(mView);
        }

        /**
         * Checks the view before use because the response arrives after loadData returns.
         */
        private void onDataLoaded(UserProfileBean data) {
            if (view != null) {
                view.showData(data);
            }
        }

        /**
         * Passes only a success handler, so failures are left to ResultObserver's own handling.
         */
        public void loadData() {
            infoApi
                    .getUserDetail()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<UserProfileBean>(
                            data -> onDataLoaded(data)
                    ));
        }
    }
}
