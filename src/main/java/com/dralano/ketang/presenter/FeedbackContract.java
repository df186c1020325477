/*
 * Submits a refund request for an order with the reason the user chose, and tells the view once
 * the server accepts it. The call shows a loading indicator and is bound to the activity's DESTROY
 * event.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.OrderApi;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

/**
 * After-sale request for an order: a refund with the chosen reason.
 */
public class FeedbackContract {
    public interface FeedbackView extends BaseView<ActivityEvent> {
        void onFeedbackSubmitted();
    }

    public static class FeedbackPresenter extends BasePresenter<FeedbackView> {
        private final OrderApi orderApi;

        public FeedbackPresenter(@NonNull FeedbackView view) {
            super(view);
            orderApi = getService(OrderApi.class);
        }

        /**
         * A failure shows the server's message and leaves the form as it is.
         */
        public void submitFeedback(int orderId, String reason) {
            // doFinally hides the indicator on success, failure or disposal, so it never stays up
            // after an error.
            orderApi.refundOrder(orderId, reason)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onSubmitted()));
        }

        private void onSubmitted() {
            // Skips delivery if the view detached before the response arrived.
            if (view != null) {
                view.onFeedbackSubmitted();
            }
        }
    }
}
