/*
 * Pages through messages 20 at a time and removes a message by id. The presenter keeps the next
 * page number in a field that advances only when a page loads, so loadNextPage continues from the
 * last success and loadFirstPage restarts at page 1. Each page result or failure goes to the view
 * together with the page number it was requested for.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class NoticePagingContract {

    public interface NoticeView extends BaseView<ActivityEvent> {
        void showNoticePage(ListResponse<MessageItem> data, int pageIndex);

        void showNoticeMarked(int id, int pos);

        void showNoticePageError(int pageIndex);
    }

    public static class NoticePresenter extends BasePresenter<NoticeView> {
        /**
         * Next page to request; it starts at 1 and changes only in onNoticePageLoaded.
         */
        private int pageIndex = 1;

        private final ApiService noticeApi;

        public NoticePresenter(@NonNull NoticeView view) {
            super(view);
            noticeApi = getService(ApiService.class);
        }

        /**
         * Requests the stored page; calling it twice before a reply requests the same page twice.
         */
        public void loadNextPage() {
            loadPage(pageIndex);
        }

        /**
         * After a successful first page the field becomes 2, so paging restarts from there.
         */
        public void loadFirstPage() {
            loadPage(1);
        }

        /**
         * The parameter shadows the field; the lambdas capture the requested page, so callbacks
         * report that number even if the field has changed since.
         */
        private void loadPage(int pageIndex) {
            noticeApi.queryMessages(pageIndex, 20)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(data -> onNoticePageLoaded(pageIndex, data), error -> onNoticePageError(pageIndex, error)));
        }

        private void onNoticePageLoaded(int pageIndex, ListResponse<MessageItem> data) {
            // Loading page 3 sets the field to 4; if loads overlap, whichever reply arrives last
            // sets the field.
            this.pageIndex = pageIndex + 1;
            if (view != null) {
                view.showNoticePage(data, pageIndex);
            }
        }

        /**
         * The field is left unchanged, so the next loadNextPage requests the failed page again.
         */
        private boolean onNoticePageError(int pageIndex, ResponseException error) {
            if (view != null) {
                view.showNoticePageError(pageIndex);
            }
            return false;
        }

        /**
         * noticeId and pos are passed back unchanged so the view can update the row at that
         * position.
         */
        public void markNoticeRead(int noticeId, int pos) {
            noticeApi.deleteMessage(noticeId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginMarking)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(o -> onNoticeMarked(noticeId, pos, o)));
        }

        private void beginMarking(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onNoticeMarked(int id, int pos, Object o) {
            if (view != null) {
                view.showNoticeMarked(id, pos);
            }
        }
    }

}
