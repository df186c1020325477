/*
 * Loads one message detail by id and hands the FeedbackReplyBean to the view. The service comes
 * straight from the RetrofitClient singleton rather than getService. No loading indicator is
 * shown, and IgnoreErrorConsumer receives errors, so a failed load makes no view callback.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.IgnoreErrorConsumer;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class CourseDetailContract2 {
    public interface CourseDetailView extends BaseView<ActivityEvent> {
        void showCourseDetail(FeedItem.FeedbackReplyBean course);
    }

    public static class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
        private ApiService service;

        public CourseDetailPresenter(@NonNull CourseDetailView view) {
            super(view);
            this.service = RetrofitClient.getInstance().createService(ApiService.class);
        }

        /**
         * The Disposable returned by subscribe is not kept; the lifecycle binding ends the chain
         * instead.
         */
        @SuppressLint("CheckResult")
        public void loadCourseDetail(int messageId) {
            service.getAppMessageDetail(messageId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .subscribe(new ApiResultConsumer<FeedItem.FeedbackReplyBean>() {
                        // ApiResultConsumer hands over the payload already unwrapped; delivery is
                        // skipped when the view reference is null.
                        @Override
                        public void onSuccess(FeedItem.FeedbackReplyBean feedItem) {
                            if (view != null) {
                                view.showCourseDetail(feedItem);
                            }
                        }
                    }, new IgnoreErrorConsumer());
        }
    }
}
