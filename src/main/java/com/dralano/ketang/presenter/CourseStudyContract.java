/*
 * Drives a course study screen through CourseApi and ApiService. It starts a study record, loads
 * course detail and the ware button list, submits answers and sends timing reports. Calls that
 * give the view a result bind to the activity until DESTROY. The loading indicator is used by
 * loadStudyInfo, loadCourseDetail and submitCourseAnswer, and not by loadWareList. The report
 * calls share reportRecord and differ only in type code, start time and payload. reportCourseVisit
 * calls endRecord and is not bound to the lifecycle, so it runs to completion even after the
 * activity is destroyed.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.bean.ClassroomSetting;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

public class CourseStudyContract {

    public interface CourseStudyView extends BaseView<ActivityEvent> {
        void showWareList(List<ButtonBean> data);

        void showCourseDetail(CourseDetail data);

        void showSubmitResult(String answer);

        void showStudyInfo(ClassroomSetting data);
    }

    public static class CourseStudyPresenter extends BasePresenter<CourseStudyView> {

        private final CourseApi learningService;
        private final ApiService userService;

        public CourseStudyPresenter(@NonNull CourseStudyView mView) {
            super(mView);
            this.learningService = getService(CourseApi.class);
            userService = getService(ApiService.class);
        }

        private void onSubmitStart(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onDetailStart(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response data is dropped; the view only gets back the answer string the caller
         * submitted.
         */
        private void handleSubmitResult(final String answer, Object data) {
            if (view != null) {
                view.showSubmitResult(answer);
            }
        }

        private void handleCourseDetail(CourseDetail data) {
            if (view != null) {
                view.showCourseDetail(data);
            }
        }

        private void handleWareList(List<ButtonBean> res) {
            if (view != null) {
                view.showWareList(res);
            }
        }

        private void onStudyInfoStart(Disposable disposable) throws Exception {
            showLoading();
        }

        private void handleStudyInfo(ClassroomSetting data) {
            if (view != null) {
                view.showStudyInfo(data);
            }
        }

        /**
         * Uses the io scheduler with no applySchedulers step, and the observer never reaches the
         * view; each report is sent and forgotten.
         */
        private void reportRecord(int recordId, int pictureId, long scriptTime, long startTime, int type, int screenWidth, int screenHeight, String jsonStr) {
            learningService.addCourseScript(recordId, pictureId, scriptTime, startTime, type, screenWidth, screenHeight, jsonStr)
                    .subscribeOn(Schedulers.io())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }

        /**
         * Sends type 2 with the caller's startTime and the current time as scriptTime.
         */
        public void reportStartRecord(int recordId, int pictureId, long startTime, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), startTime, 2, screenWidth, screenHeight, jsonStr);
        }

        /**
         * Sends type 5 with start time 0 and the given JSON payload.
         */
        public void reportEventRecord(int recordId, int pictureId, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), 0, 5, screenWidth, screenHeight, jsonStr);
        }

        /**
         * The answer is held final so the success callback can return it to the view; loading
         * spans the request.
         */
        public void submitCourseAnswer(int courseWareId, final String answer, int recordId) {
            learningService.updatePicture(courseWareId, answer, recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubmitStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(data -> handleSubmitResult(answer, data)));
        }

        /**
         * Sends type 6 with start time 0 and no JSON payload.
         */
        public void reportProgress(int recordId, int pictureId, int screenWidth, int screenHeight) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), 0, 6, screenWidth, screenHeight, null);
        }

        /**
         * Unlike CourseDetailPresenter, passes the caller's courseRecordId instead of 0.
         */
        public void loadCourseDetail(int courseId, int courseRecordId) {
            learningService.getCourseDetail(courseId, courseRecordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onDetailStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(data -> handleCourseDetail(data)));
        }

        /**
         * Has no lifecycle binding and no applySchedulers, only subscribeOn io, and the view is
         * never touched.
         */
        public void reportCourseVisit(int courseId, int classId, int recordId) {
            learningService.endRecord(courseId, classId, recordId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }

        /**
         * Shows no loading and has no doFinally, so the indicator is left unchanged.
         */
        public void loadWareList() {
            userService.getButtonList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(res -> handleWareList(res)));
        }

        /**
         * Sends the current time as the start time together with the class list JSON and screen
         * size; the ClassroomSetting it returns goes to the view.
         */
        public void loadStudyInfo(int courseId, int type, String classListJson, int screenWidth, int screenHeight) {
            learningService.startRecord(courseId, type, classListJson, System.currentTimeMillis(), screenWidth, screenHeight)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onStudyInfoStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(data -> handleStudyInfo(data)));
        }
    }
}
