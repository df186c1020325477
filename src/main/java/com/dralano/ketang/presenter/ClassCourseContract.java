/*
 * Loads the class list and the per-class course list for one course record through CourseApi and
 * passes each to the view. Both requests are bound to the activity until DESTROY and hide loading
 * when they end. The presenter keeps the last course-list observer, so repeated loadCourseList
 * calls drop the response of the earlier one.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

public class ClassCourseContract {

    public interface ClassCourseView extends BaseView<ActivityEvent> {
        void showCourseList(List<AnswerItemBean> data);

        void showClassList(List<ClassBean> data);
    }

    public static class ClassCoursePresenter extends BasePresenter<ClassCourseView> {

        /**
         * Observer of the latest course-list request; it is replaced on each loadCourseList call
         * and null before the first.
         */
        private ResultObserver<ListResponse<AnswerItemBean>> courseSubscriber;
        private final CourseApi learningService;

        public ClassCoursePresenter(@NonNull ClassCourseView mView) {
            super(mView);
            learningService = getService(CourseApi.class);
        }

        private void handleClassList(List<ClassBean> res) {
            if (view != null) {
                view.showClassList(res);
            }
        }

        /**
         * Hides loading in doFinally but does not show it, so the caller is expected to have shown
         * it.
         */
        public void loadClasses(int recordId) {
            learningService.getRecordClasses(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> handleClassList(res)));
        }

        private void handleCourseList(ListResponse<AnswerItemBean> res) {
            if (view != null) {
                view.showCourseList(res.getList());
            }
        }

        /**
         * Disposing the previous observer first means a slower earlier response cannot overwrite
         * the list for a newer class choice.
         */
        public void loadCourseList(int courseRecordId, int scriptId, ClassBean classBean) {
            if (courseSubscriber != null) {
                courseSubscriber.dispose();
            }
            courseSubscriber = new ResultObserver<>(res -> handleCourseList(res));
            // The third argument is 0 when classId is 0 and 1 otherwise; classId 0 gives 0,
            // classId 37 gives 1. Source and classId are passed through as given.
            learningService.getShowStudents(courseRecordId, scriptId, classBean.getClassId() == 0 ? 0 : 1, classBean.getSource(), classBean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(() -> hideLoading())
                    .subscribe(courseSubscriber);
        }
    }
}
