/*
 * Runs a keyword search and hands the result to the view together with the key that produced it.
 * Each search call first disposes the previous observer, so an earlier slower request cannot
 * deliver a stale result after a newer one starts; detachView disposes the last one as well.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.SearchApi;

public class QuickSearchContract {

    public interface QuickSearchView extends BaseView<ActivityEvent> {
        void showSearchResult(String key, ResultBean data);
    }

    public static class QuickSearchPresenter extends BasePresenter<QuickSearchView> {

        private final SearchApi searchApi = getService(SearchApi.class);
        private ResultObserver<ResultBean> searchObserver;

        public QuickSearchPresenter(QuickSearchView view) {
            super(view);
        }

        public void search(String key) {
            disposeSearch();
            // The key is captured in the lambda so the view can match the result to the query it
            // belongs to.
            searchObserver = new ResultObserver<>(result -> onSearchResult(key, result));
            searchApi.search(0, key, 0, 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(searchObserver);
        }

        private void onSearchResult(String key, ResultBean data) {
            if (view != null) {
                view.showSearchResult(key, data);
            }
        }

        @Override
        public void detachView() {
            super.detachView();
            disposeSearch();
        }

        /**
         * Does nothing before the first search, when no observer exists yet.
         */
        public void disposeSearch() {
            if (searchObserver != null) {
                searchObserver.dispose();
            }
        }
    }
}
