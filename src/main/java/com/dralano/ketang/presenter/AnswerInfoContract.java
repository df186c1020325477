/*
 * Declares the view callbacks and presenter for an answer-statistics screen. Each presenter method
 * sends one CourseApi request, runs it through the shared scheduler transformer, binds it to the
 * activity's DESTROY event and hands the decoded result to the view through a ResultObserver. Two
 * of the three requests keep their observer in a field, so calling the same method again disposes
 * the earlier subscription first and only the newest response reaches the view. saveAnswer also
 * shows the loading indicator on subscribe, and hideLoading runs when the save or list stream
 * ends.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.AnswerStatistics;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

/**
 * 功能:答题信息查询接口
 */

public class AnswerInfoContract {

    public interface View2 extends BaseView<ActivityEvent> {
        void showAnswerList(List<ClassBean> answerClassList);

        void showAnswerInfo(AnswerStatistics info);

        void showSavedAnswers(List<AnswerItemBean> list);
    }


    public static class Presenter extends BasePresenter<View2> {

        private final CourseApi answerApi;
        /**
         * Holds the subscription of the latest loadAnswerInfo call so the next call can dispose it
         * before subscribing again; it is null until the first call.
         */
        private ResultObserver<AnswerStatistics> answerInfoObserver;
        /**
         * Holds the latest saveAnswer subscription, with the same dispose-before-replace rule as
         * answerInfoObserver.
         */
        private ResultObserver<ListResponse<AnswerItemBean>> answerDetailObserver;

        public Presenter(@NonNull View2 view) {
            super(view);
            answerApi = getService(CourseApi.class);
        }

        /**
         * classBean must not be null because its class id and source go into the request;
         * disposing the previous observer drops any response still pending from an earlier call.
         */
        public void loadAnswerInfo(int answerInfoId, ClassBean classBean) {
            if (answerInfoObserver != null) {
                answerInfoObserver.dispose();
            }
            answerInfoObserver = new ResultObserver<>(this::onAnswerInfoLoaded);
            // The second argument is 0 when the class id is 0 and 1 for any other id, so id 37
            // sends 1 and id 0 sends 0.
            answerApi.getAnswerDetail(answerInfoId, classBean.getClassId() == 0 ? 0 : 1, classBean.getSource(), classBean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(answerInfoObserver);
        }

        private void onAnswerInfoLoaded(AnswerStatistics couseInfo) {
            if (view != null) {
                view.showAnswerInfo(couseInfo);
            }
        }

        /**
         * Same type flag rule as loadAnswerInfo; the answer string is passed to the request
         * unchanged, and the loading indicator shows from subscription until doFinally hides it on
         * success, error or disposal.
         */
        public void saveAnswer(int answerInfoId, String answer, ClassBean classBean) {
            if (answerDetailObserver != null) {
                answerDetailObserver.dispose();
            }
            answerDetailObserver = new ResultObserver<>(this::onAnswerSaved);
            answerApi.getAnswerStudents(answerInfoId, answer, classBean.getClassId() == 0 ? 0 : 1, classBean.getSource(), classBean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginSaving)
                    .doFinally(this::hideLoading)
                    .subscribe(answerDetailObserver);
        }

        /**
         * The Disposable is unused; the parameter exists only so the method fits doOnSubscribe's
         * Consumer<Disposable>.
         */
        private void beginSaving(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Only the list inside the ListResponse reaches the view, not the wrapper.
         */
        private void onAnswerSaved(ListResponse<AnswerItemBean> response) {
            if (view != null) {
                view.showSavedAnswers(response.getList());
            }
        }

        /**
         * Unlike the other two requests, this observer is not kept in a field, so overlapping
         * calls all run and each result reaches onAnswerListLoaded in the order the responses
         * arrive.
         */
        public void loadAnswerList(int recordId) {
            answerApi.getRecordClasses(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onAnswerListLoaded));
        }

        /**
         * The null check skips delivery when the presenter no longer holds a view.
         */
        private void onAnswerListLoaded(List<ClassBean> list) {
            if (view != null) {
                view.showAnswerList(list);

            }
        }
    }

}
