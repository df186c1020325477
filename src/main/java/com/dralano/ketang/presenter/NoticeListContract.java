/*
 * Runs four notice-related requests against one API service and forwards each result to a matching
 * render method on the view. Every public method builds an independent stream bound to the view's
 * lifecycle up to DESTROY. Three of them show a loading indicator on subscribe and hide it in
 * doFinally, while the month query shows none. Private helpers are split into a loading step and a
 * render step, and every render step skips the view when the inherited view field is null.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeItem;
import com.dralano.ketang.bean.YearMonths;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

import java.util.List;

/**
 * 通知列表对应的Contract
 */
public class NoticeListContract {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        /**
         * Receives the same id and position that were passed to readNotice, not data taken from
         * the response.
         */
        void renderNoticeRead(int noticeId, int pos);
        void renderUnreadNotices(List<NoticeItem> list);
        void renderSchoolNotices(List<YearMonths> list);
        void renderMonthNotices(ListResponse<MessageItem> months);
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        private final ApiService service;

        public Presenter(@NonNull View2 view) {
            super(view);
            service = getService(ApiService.class);
        }

        /**
         * The Disposable argument is ignored; the signature only lets the method serve as a
         * doOnSubscribe consumer, whose accept may throw.
         */
        private void showNoticeLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response object is accepted but not read; only the caller's id and position reach
         * the view.
         */
        private void onNoticeRead(int id, final int pos, Object listResponse) {
            if (view != null) {
                view.renderNoticeRead(id, pos);
            }
        }

        private void showUnreadLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Takes a raw List, so the element type is not checked here and the list is handed to
         * renderUnreadNotices as is.
         */
        private void showUnreadNotices(final List list) {
            if (view != null) {
                view.renderUnreadNotices(list);
            }
        }

        private void showSchoolLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void showSchoolNotices(final List list) {
            if (view != null) {
                view.renderSchoolNotices(list);
            }
        }

        private void showMonthNotices(final ListResponse<MessageItem> months) {
            if (view != null) {
                view.renderMonthNotices(months);
            }
        }

        public void readNotice(final int noticeId, final int pos) {
            // The notice id is sent to deleteMessage, and on success the view is told the notice
            // at the given list position was read.
            service.deleteMessage(noticeId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showNoticeLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onNoticeRead(noticeId, pos, o);
                    }));
        }

        public void loadUnreadNotices() {
            // The response of getSchoolList is consumed as a list of NoticeItem and rendered as
            // unread notices.
            service.getSchoolList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showUnreadLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<List<NoticeItem>>(list -> {
                        showUnreadNotices(list);
                    }));
        }

        public void loadSchoolNotices(final int schoolId) {
            // Returns year-month groups for the given school, which reach the view through
            // renderSchoolNotices.
            service.getTimeList(schoolId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showSchoolLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<List<YearMonths>>(list -> {
                        showSchoolNotices(list);
                    }));
        }

        public void loadMonthNotices(final int schoolId, final String month) {
            // month is passed to the service unchanged and its format is not checked here; no
            // loading indicator is shown for this query.
            service.queryMessagesByMonth(schoolId, month)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ListResponse<MessageItem>>(response -> {
                        showMonthNotices(response);
                    }));
        }
    }
}
