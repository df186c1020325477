/*
 * Declares the view callbacks and presenter for an answer-record screen: a list of classes for a
 * record, a per-class detail list and a count for a record and answer. queryRecord picks one of
 * two detail requests; both share recordDetailObserver, so a new detail query of either kind
 * disposes the pending one. The class list has its own stored observer. Every request runs through
 * the scheduler transformer, ends with the activity's DESTROY event and runs hideLoading when it
 * finishes.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.AnswerCount;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

/**
 * 功能:答题详情查询
 */

public class AnswerRecordContract {

    public interface View2 extends BaseView<ActivityEvent> {
        void showRecordList(List<ClassBean> list);

        void showRecordDetail(ClassBean answerClass, List<AnswerItemBean> detailList);

        void showRecordSaved(AnswerCount res);
    }


    public static class Presenter extends BasePresenter<View2> {

        private final CourseApi recordApi;
        /**
         * Latest loadRecordList subscription, disposed before the next one starts.
         */
        private ResultObserver<List<ClassBean>> recordListObserver;
        /**
         * Shared by queryRecordByMode and queryRecordByType, so switching between the two modes
         * still cancels the pending detail request.
         */
        private ResultObserver<ListResponse<AnswerItemBean>> recordDetailObserver;

        public Presenter(@NonNull View2 view) {
            super(view);
            recordApi = getService(CourseApi.class);
        }

        /**
         * bean must not be null. type is 0 for class id 0 and 1 otherwise; answerType 1 goes to
         * queryRecordByMode and any other value to queryRecordByType, so answerType 2 with class
         * id 0 calls queryRecordByType with type 0.
         */
        public void queryRecord(int answerInfoId, int answerType, ClassBean bean) {
            int type = bean.getClassId()==0?0:1;
            if (answerType == 1) {
                queryRecordByMode(answerInfoId, type, bean);
            } else {
                queryRecordByType(answerInfoId, type, bean);
            }
        }

        /**
         * No observer is stored, so repeated calls are not cancelled against each other.
         */
        public void saveRecord(int recordId, int answerInfoId) {
            recordApi.getAnswerCount(recordId, answerInfoId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onRecordSaved));
        }

        private void onRecordSaved(AnswerCount notice) {
            if (view != null) {
                view.showRecordSaved(notice);
            }
        }


        /**
         * The answerType parameter here already holds the 0/1 flag computed in queryRecord, not
         * the caller's answerType.
         */
        private void queryRecordByType(int answerInfoId, int answerType, ClassBean bean) {
            if (recordDetailObserver != null) {
                recordDetailObserver.dispose();
            }
            // The lambda captures bean so the view receives the class it asked about together with
            // the result list.
            recordDetailObserver = new ResultObserver<>(data -> onRecordQueried(bean, data));
            recordApi.getNotAnswerStudents(answerInfoId, answerType, bean.getSource(), bean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(recordDetailObserver);
        }

        private void onRecordQueried(ClassBean record, ListResponse<AnswerItemBean> data) {
            if (view != null) {
                view.showRecordDetail(record, data.getList());
            }
        }

        /**
         * Called only when the caller's answerType is 1.
         */
        private void queryRecordByMode(int answerInfoId, int queryType, ClassBean bean) {
            if (recordDetailObserver != null) {
                recordDetailObserver.dispose();
            }
            recordDetailObserver = new ResultObserver<>(data -> onRecordDetailLoaded(bean, data));
            // The answer argument is the fixed string "5" here, while the class flag, source and
            // id come from the caller.
            recordApi.getAnswerStudents(answerInfoId, "5", queryType, bean.getSource(), bean.getClassId())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(recordDetailObserver);
        }

        /**
         * Hands the view the same pair of class and list as onRecordQueried.
         */
        private void onRecordDetailLoaded(ClassBean answerClass, ListResponse<AnswerItemBean> data) {
            if (view != null) {
                view.showRecordDetail(answerClass, data.getList());
            }
        }

        /**
         * Disposing first means only the newest record id's class list can reach the view.
         */
        public void loadRecordList(int recordId) {
            if (recordListObserver != null) {
                recordListObserver.dispose();
            }
            recordListObserver = new ResultObserver<>(this::onRecordListLoaded);
            recordApi.getRecordClasses(recordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(recordListObserver);
        }

        private void onRecordListLoaded(List<ClassBean> list) {
            if (view != null) {
                view.showRecordList(list);
            }
        }
    }


}
