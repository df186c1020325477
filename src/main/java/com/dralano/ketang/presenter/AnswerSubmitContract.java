/*
 * Declares the view callbacks and presenter for an answer screen that loads classes for an answer,
 * loads answer details and submits an answer for a class. Each method sends one CourseApi request
 * through the scheduler transformer, binds it to the activity's DESTROY event and forwards the
 * result to the view. None of the observers is stored, so repeated calls run side by side.
 * loadAnswers and submitAnswer show loading while they run; loadAnswer shows none and instead
 * reports failures to the view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.AnswerDetail;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

public class AnswerSubmitContract {
    public interface View2 extends BaseView<ActivityEvent> {
        void showAnswerClasses(List<ClassBean> list);

        void showAnswerDetails(List<AnswerDetail> list);

        void showAnswerError();
    }

    public static class Presenter extends BasePresenter<View2> {
        private final CourseApi answerApi;

        public Presenter(View2 view) {
            super(view);
            answerApi = getService(CourseApi.class);
        }

        /**
         * The loading indicator shows from subscription until doFinally hides it on success, error
         * or disposal.
         */
        public void loadAnswers(int answerId) {
            answerApi.getAnswerClasses(answerId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onAnswerListLoaded));
        }

        private void beginLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onAnswerListLoaded(List<ClassBean> list) {
            if (view != null) {
                view.showAnswerClasses(list);
            }
        }

        /**
         * There is no loading indicator on this request; failures go to onAnswerError rather than
         * only to ResultObserver's own handling.
         */
        public void loadAnswer(int answerId) {
            answerApi.getWkAnswers(answerId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(this::onAnswerLoaded, this::onAnswerError));
        }

        private void onAnswerLoaded(ListResponse<AnswerDetail> response) {
            if (view != null) {
                view.showAnswerDetails(response.getList());
            }
        }

        /**
         * Tells the view the load failed, then returns false to ResultObserver.
         */
        private boolean onAnswerError(ResponseException error) {
            if (view != null) {
                view.showAnswerError();
            }
            return false;
        }

        /**
         * The flag is 1 only for a class id above 0, so id 12 sends 1, while id 0 and also any
         * negative id send 0; the other contracts send 1 for negative ids.
         */
        public void submitAnswer(int answerId, ClassBean classBean){
            answerApi.getAnswerInfoDetails(answerId, classBean.getClassId()>0?1:0, classBean.getSource(),classBean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginSubmitting)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onAnswerSubmitted));
        }

        private void beginSubmitting(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Uses the same view method as onAnswerLoaded, so both requests fill the same detail
         * display.
         */
        private void onAnswerSubmitted(ListResponse<AnswerDetail> response){
            if (view != null) {
                view.showAnswerDetails(response.getList());
            }
        }
    }
}
