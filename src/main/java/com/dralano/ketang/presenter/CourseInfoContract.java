/*
 * Loads one order's details by id for a course-info screen. Loading is shown on subscribe and
 * hidden in doFinally. On success the OrderBean goes to the view. On any error the view first
 * receives showCourseInfo(null), and the rest of the error handling is left to
 * DefaultErrorConsumer. The view must therefore accept null as the sign of a failed load.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.dralano.ketang.bean.OrderBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.OrderApi;

import io.reactivex.disposables.Disposable;

public class CourseInfoContract {
    public interface CourseInfoView extends BaseView<ActivityEvent> {
        void showCourseInfo(OrderBean course);
    }

    public static class CourseInfoPresenter extends BasePresenter<CourseInfoView> {
        private OrderApi service;

        public CourseInfoPresenter(CourseInfoView view) {
            super(view);

            this.service = getService(OrderApi.class);
        }

        /**
         * doFinally hides the loading indicator on completion, on error, or when the lifecycle
         * binding disposes the chain.
         */
        @SuppressLint("CheckResult")
        public void loadCourseInfo(int id) {
            service.getOrderDetail(id)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(d -> showProgressForInfo(d))
                    .doFinally(CourseInfoPresenter.this::hideLoading)
                    .subscribe(new ApiResultConsumer<OrderBean>() {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            if (view != null) {
                                view.showCourseInfo(orderBean);
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        // Runs for every error: it tells the view there is no data by passing
                        // null, then returns whatever DefaultErrorConsumer decides about ignoring
                        // the error.
                        @Override
                        public boolean shouldIgnoreError(Throwable e) {
                            if (view != null) {
                                view.showCourseInfo(null);
                            }
                            return super.shouldIgnoreError(e);
                        }
                    });
        }

        private void showProgressForInfo(Disposable d) throws Exception {
            showLoading();
        }
    }
}
