/*
 * Fetches the address of the page the fragment displays and passes it to the view. When the
 * request fails, it tells the view to show its error page instead. The request is bound to the
 * fragment's DESTROY event and runs without a loading indicator.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

/**
 * The address of the location page the fragment shows.
 */
public class NetworkCheckPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        /** The page address to load. */
        void showText(String url);

        void showNetworkError();
    }

    public static class Presenter extends BasePresenter<NetworkCheckPresenter.View2> {
        /**
         * Field initializers run after super(mView), so getService can be called here.
         */
        private final ApiService menuApi = getService(ApiService.class);

        public Presenter(@NonNull NetworkCheckPresenter.View2 mView) {
            super(mView);
        }

        /**
         * On failure the view shows its retry page; the default toast still tells why.
         */
        public void requestPageUrl() {
            // The second ResultObserver argument receives failures, and its boolean result decides
            // whether the default error handling still runs.
            menuApi.getMenuUrl()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<String>(url -> onPageUrl(url), e -> onPageUrlError(e)));
        }

        private void onPageUrl(String url) {
            // Skips delivery if the view is gone.
            if (view != null) {
                view.showText(url);
            }
        }

        private boolean onPageUrlError(ResponseException e) {
            if (view != null) {
                view.showNetworkError();
            }
            return false;
        }
    }
}
