/*
 * Loads the dates on which colleagues shared course records, then the records for one chosen date.
 * Both requests send success to an ApiResultConsumer and failures to a DefaultErrorConsumer. Both
 * show a loading indicator while running and stop when the activity is destroyed. The view calls
 * loadList to fill its date history before searchByDate.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.CourseRecordInfo;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

/**
 * Course records colleagues shared with the teacher: the dates that have some, and the records of
 * one date.
 */
public class CourseSearchContract {
    public interface CourseSearchView extends BaseView<ActivityEvent> {
        void showHistory(List<String> dates);
        void showSearchResult(List<CourseRecordInfo> results);
    }

    public static class CourseSearchPresenter extends BasePresenter<CourseSearchView> {
        private final CourseApi courseService;

        public CourseSearchPresenter(@NonNull CourseSearchView view) {
            super(view);
            this.courseService = getService(CourseApi.class);
        }

        /**
         * CheckResult is suppressed because the Disposable from subscribe is dropped; the DESTROY
         * binding ends the stream instead.
         */
        @SuppressLint("CheckResult")
        public void loadList() {
            // The server's list of date strings goes to showHistory as is, with no sorting or
            // filtering here.
            this.courseService.getShareValidDate()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ApiResultConsumer<ListResponse<String>>() {
                        @Override
                        public void onSuccess(ListResponse<String> res) {
                            // The view can detach before the response arrives, and this check
                            // skips delivery in that case.
                            if (null != view) {
                                view.showHistory(res.getList());
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        @SuppressLint("CheckResult")
        public void searchByDate(String date) {
            // The date string is sent to getShareList unchanged.
            this.courseService.getShareList(date)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ApiResultConsumer<ListResponse<CourseRecordInfo>>() {
                        @Override
                        public void onSuccess(ListResponse<CourseRecordInfo> res) {
                            if (null != view) {
                                // The records come out of the response's list in the server's
                                // order.
                                view.showSearchResult(res.getList());
                            }
                        }
                    }, new DefaultErrorConsumer());
        }
    }
}
