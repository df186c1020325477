package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

/**
 * 課件列表對應的PagedList
 */
public class PagedListContract2 {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        void renderPage(int pageNo, ListResponse<VideoRecordBean> list);
        void renderPageError(int pageNo);
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        /**
         * This is the next page to request, counting from 1. It advances only after a page loads,
         * so after a failure loadNextPage asks for the same page again.
         */
        private int page = 1;
        private final CourseApi service;

        public Presenter(View2 view) {
            super(view);
            service = getService(CourseApi.class);
        }

        private void onPageLoaded(final int pageNo, final ListResponse<VideoRecordBean> list) {
            // For example, loading page 3 sets page to 4, and loadFirstPage sets it back to 2 once
            // page 1 arrives.
            page = pageNo + 1;
            if (view != null) {
                view.renderPage(pageNo, list);
            }
        }

        /**
         * The page that failed is reported, and page is left unchanged. The method returns false
         * in every case.
         */
        private boolean onPageError(final int pageNo, ResponseException e) {
            if (view != null) {
                view.renderPageError(pageNo);
            }
            return false;
        }

        private void requestPage(final int pageNo) {
            // The page size is fixed at 20.
            service.getMyMicroCourses(pageNo, 20)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ListResponse<VideoRecordBean>>(
                            response -> onPageLoaded(pageNo, response),
                            error -> onPageError(pageNo, error)));
        }

        public void loadNextPage() {
            requestPage(page);
        }

        public void loadFirstPage() {
            requestPage(1);
        }
    }
}
