/*
 * Joins or leaves a course from a fragment, calling duplicateCourse to join and deleteCourseFiles
 * to leave. Both operations share one shape: the request is bound until the fragment's DESTROY
 * event, loading is shown on subscribe and hidden in doFinally, and success fires a parameterless
 * view callback. ResultObserver receives only a success handler, so nothing in this class tells
 * the view about a failure.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

import io.reactivex.disposables.Disposable;

public class CourseStatusContract {
    /**
     * Uses FragmentEvent rather than ActivityEvent, so the lifecycle bindings below end at
     * fragment events.
     */
    public interface CourseStatusView extends BaseView<FragmentEvent> {
        void onJoinSuccess();

        void onLeaveSuccess();
    }

    public static class CourseStatusPresenter extends BasePresenter<CourseStatusView> {
        private CourseApi service;

        public CourseStatusPresenter(@NonNull CourseStatusView view) {
            super(view);
            this.service = getService(CourseApi.class);
        }

        /**
         * The course id is sent unchanged; the response object is discarded and only success
         * reaches onJoinSuccess.
         */
        public void joinCourse(int courseId) {
            service.duplicateCourse(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        showProgressForJoin(disposable);
                    })
                    .doFinally(CourseStatusPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            o -> notifyJoinSuccess(o)));
        }

        private void notifyJoinSuccess(Object result) {
            if (view != null) {
                view.onJoinSuccess();
            }
        }

        private void showProgressForJoin(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Same chain as joinCourse; repeated calls are not deduplicated, and each one shows and
         * hides loading on its own.
         */
        public void leaveCourse(int courseId) {
            service.deleteCourseFiles(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        showProgressForLeave(disposable);
                    })
                    .doFinally(CourseStatusPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            o -> notifyLeaveSuccess(o)));
        }

        private void notifyLeaveSuccess(Object result) {
            if (view != null) {
                view.onLeaveSuccess();
            }
        }

        private void showProgressForLeave(Disposable disposable) throws Exception {
            showLoading();
        }
    }
}
