/*
 * Sends a class's student and teacher id strings to the classroom API and loads a class's student
 * list, each as one request bound to the activity's lifecycle. The outer class only groups the
 * View2 contract with its Presenter. Each Presenter method builds an Rx chain that shows the
 * loading indicator on subscribe and hides it when the chain ends. The result goes to a private
 * callback that forwards it to the view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ClassroomApi;

import java.util.List;

public class ClassAssignPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void showAssigned();

        void showStudents(List<ClassMember> students);
    }

    public static class Presenter extends BasePresenter<ClassAssignPresenter.View2> {

        /**
         * Created once per presenter through the base class's getService and shared by both
         * requests.
         */
        private final ClassroomApi classApi = getService(ClassroomApi.class);

        public Presenter(@NonNull ClassAssignPresenter.View2 mView) {
            super(mView);
        }

        /**
         * Takes the Disposable only so it fits doOnSubscribe's Consumer, whose accept declares
         * throws Exception; the argument is ignored.
         */
        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response object is ignored; only the fact that the call succeeded reaches the view.
         */
        private void onAssigned(Object res) {
            if (view != null) {
                view.showAssigned();
            }
        }

        private void showLoadingStudents(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * A null response forwards nothing, so the view keeps whatever list it already shows.
         */
        private void onStudentsLoaded(ManagerListBean res) {
            if (view != null && res != null) {
                view.showStudents(res.getList());
            }
        }

        /**
         * The three arguments go to the API's deleteStudents call unchanged; doFinally hides the
         * loader whether the request succeeds, fails or is cut off by the DESTROY binding.
         */
        public void assignStudents(int classId, String studentIds, String teacherIds) {
            classApi
                    .deleteStudents(classId, studentIds, teacherIds)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<Object>(
                            data -> onAssigned(data)
                    ));
        }

        public void loadStudents(int classId, int source, Integer type) {
            classApi
                    .getStudentList(classId, source, type)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoadingStudents(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<ManagerListBean>(
                            data -> onStudentsLoaded(data)
                    ));
        }
    }
}
