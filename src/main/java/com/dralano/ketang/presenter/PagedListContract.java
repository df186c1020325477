/*
 * Two paged-list presenters over CourseApi, plus a share request over ClassroomApi. Each keeps its
 * own next-page number, starting at 1. A load requests that page with size 20 and, on success,
 * sets the next page to the loaded page plus one. Errors leave the number unchanged, so the next
 * loadNextPage asks for the same page again. Paging requests show no loading indicator. loadByIds
 * joins an id list into a comma string, sends it with the share call and shows loading around it.
 * All requests bind to the activity until DESTROY.
 */
package com.dralano.ketang.presenter;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.CourseListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.net.ListResponse;

public class PagedListContract {

    public interface PagedListView extends BaseView<ActivityEvent> {
        void showPage(CourseListBean data, int pageNum);

        void showPageError(int pageNumRequested);

        void onListLoaded();
    }

    public static class PagedListPresenter extends BasePresenter<PagedListView> {

        private CourseApi learningService;
        private ClassroomApi classService;
        /**
         * Page to request on the next loadNextPage; only a successful page response changes it.
         */
        private int currentPage = 1;

        public PagedListPresenter(@NonNull PagedListView mView) {
            super(mView);
            learningService = getService(CourseApi.class);
            classService = getService(ClassroomApi.class);
        }

        public void loadNextPage(int filterType) {
            loadPage(currentPage, filterType);
        }

        /**
         * Does not reset currentPage itself; it becomes 2 once page 1 arrives.
         */
        public void reloadFirstPage(int filterType) {
            loadPage(1, filterType);
        }

        /**
         * The id list is wrapped in Observable.just so buildRequest runs inside the chain, and
         * loading covers the whole share request.
         */
        public void loadByIds(final int groupId, final int type, List<Integer> list) {
            Observable.just(list)
                    .flatMap(idList -> buildRequest(groupId, type, idList))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onLoadStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> handleFinished(res)));
        }

        /**
         * page is final so both callbacks can report which page they belong to.
         */
        private void loadPage(final int page, int filterType) {
            learningService.getCourseList(page, 20, filterType)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(data -> handlePageData(page, data), error -> handlePageError(page, error)));
        }

        /**
         * Returns false after telling the view which page failed; currentPage stays as it was.
         */
        private boolean handlePageError(final int page, ResponseException error) {
            if (view != null) {
                view.showPageError(page);
            }
            return false;
        }

        /**
         * For example, loading page 3 shows it, then sets currentPage to 4.
         */
        private void handlePageData(final int page, CourseListBean data) {
            if (view != null) {
                view.showPage(data, page);
            }
            // advance to the page after the one just loaded
            if (page == 1) {
                // Page 1 gives 2 here, the same value page + 1 would give.
                currentPage = 2;
            } else {
                currentPage = page + 1;
            }
        }

        private void onLoadStart(Disposable disposable) throws Exception {
            showLoading();
        }

        private void handleFinished(Object res) {
            if (view != null) {
                view.onListLoaded();
            }
        }

        /**
         * Joins ids as ",3,7,9" and then drops the leading comma, giving "3,7,9". An empty list
         * leaves the builder empty, so "" is sent.
         */
        private ObservableSource<ApiResponse<Object>> buildRequest(int groupId, int type, List<Integer> idList) throws Exception {
            StringBuilder stringBuilder = new StringBuilder();
            for (int number : idList) {
                stringBuilder.append(",").append(number);
            }
            String classIds = "";
            // A single id such as 5 gives ",5", length 2, so it still passes and yields "5".
            if (stringBuilder.length() > 1) {
                classIds = stringBuilder.substring(1);
            }
            return classService.shareGroup(groupId, type, classIds);
        }
    }

    /**
     * 課件列表對應的PagedList
     */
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
         * Next page for loadNextPage; it starts at 1 and only success moves it.
         */
        private int page = 1;
        private final CourseApi service;

        public Presenter(View2 view) {
            super(view);
            service = getService(CourseApi.class);
        }

        /**
         * The page number is advanced before the view is told, so it moves even if the view has
         * been detached.
         */
        private void onPageLoaded(final int pageNo, final ListResponse<VideoRecordBean> list) {
            page = pageNo + 1;
            if (view != null) {
                view.renderPage(pageNo, list);
            }
        }

        /**
         * Returns false and leaves page unchanged, so the failed page is asked for again next
         * time.
         */
        private boolean onPageError(final int pageNo, ResponseException e) {
            if (view != null) {
                view.renderPageError(pageNo);
            }
            return false;
        }

        /**
         * pageNo is final so both callbacks can report which page they belong to.
         */
        private void requestPage(final int pageNo) {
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

        /**
         * Does not reset page first; it becomes 2 once page 1 arrives.
         */
        public void loadFirstPage() {
            requestPage(1);
        }
    }
}
