/*
 * Fetches recordings for a search, plus the list of titles to search by, through a CourseApi
 * created directly from the RetrofitClient singleton rather than getService. Both calls switch
 * threads with SchedulerTransformers, bind to the activity lifecycle, and show and hide the base
 * presenter's loading indicator around the request. On success they pass the ListResponse's list
 * to the view, and failures are left to DefaultErrorConsumer.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

public class SearchContract {
    public interface SearchView extends BaseView<ActivityEvent> {
        void showSearchResults(List<LessonRecord> recordList);
        void showTitles(List<String> titles);
    }

    public static class SearchPresenter extends BasePresenter<SearchView> {
        private CourseApi courseService;

        public SearchPresenter(@NonNull SearchView view) {
            super(view);
            this.courseService = RetrofitClient.getInstance().createService(CourseApi.class);
        }

        /**
         * datePrefix is passed unchanged to getMemberRecords, and the returned ListResponse's list
         * goes straight to showSearchResults.
         */
        @SuppressLint("CheckResult")
        public void searchCourses(String datePrefix) {
            this.courseService.getMemberRecords(datePrefix)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showSearchLoading)
                    .doFinally(this::hideSearchLoading)
                    .subscribe(new ApiResultConsumer<ListResponse<LessonRecord>>() {
                        @Override
                        public void onSuccess(ListResponse<LessonRecord> value) {
                            if (null != view) {
                                view.showSearchResults(value.getList());
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        /**
         * These show and hide wrappers adapt the base presenter's loading methods to the Consumer
         * and Action shapes that doOnSubscribe and doFinally expect.
         */
        private void showSearchLoading(Disposable disposable) throws Exception {
            super.showLoading();
        }

        private void hideSearchLoading() throws Exception {
            super.hideLoading();
        }

        /**
         * Loads the strings returned by getMemberValidDate, which the view receives as titles
         * through showTitles.
         */
        @SuppressLint("CheckResult")
        public void loadTitles() {
            this.courseService.getMemberValidDate()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(this::showTitleLoading)
                    .doFinally(this::hideTitleLoading)
                    .subscribe(new ApiResultConsumer<ListResponse<String>>() {
                        @Override
                        public void onSuccess(ListResponse<String> res) {
                            if (null != view) {
                                view.showTitles(res.getList());
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        private void showTitleLoading(Disposable disposable) throws Exception {
            super.showLoading();
        }

        private void hideTitleLoading() throws Exception {
            super.hideLoading();
        }
    }
}
