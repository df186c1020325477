/*
 * Loads one course's detail through CourseApi and passes it to the view. Loading is shown on
 * subscribe and hidden in doFinally, and the request is bound to the activity until DESTROY.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class CourseDetailContract {

    public interface CourseDetailView extends BaseView<ActivityEvent> {
        void showCourseDetail(CourseDetail data);
    }

    public static class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
        private CourseApi learningService;

        public CourseDetailPresenter(@NonNull CourseDetailView mView) {
            super(mView);
            learningService = getService(CourseApi.class);
        }

        private void handleCourseDetail(CourseDetail data) {
            if (view != null) {
                view.showCourseDetail(data);
            }
        }

        private void onLoadStart(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Passes 0 as the second argument, the record id position in
         * CourseStudyPresenter.loadCourseDetail, so detail is requested with no course record.
         * Because doFinally follows the lifecycle binding, loading is also hidden if DESTROY cuts
         * the request off.
         */
        public void loadCourseDetail(int courseId) {
            learningService.getCourseDetail(courseId, 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onLoadStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(data -> handleCourseDetail(data)));
        }
    }
}
