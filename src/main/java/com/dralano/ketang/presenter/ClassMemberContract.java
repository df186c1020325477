/*
 * Lets a group's manager load the class's teachers, hand the manager role to one of them and then
 * leave the group. The presenter calls ClassroomApi and passes each success to ClassMemberView.
 * All three requests show a loading indicator while they run and stop when the activity is
 * destroyed. The steps run in this order: loadCourses fills the picker, removeMember hands over
 * the role, and loadMembers runs after onRemoveSuccess.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 * Handing a group's manager role to another teacher, and leaving the group afterwards.
 */
public class ClassMemberContract {

    /**
     * The presenter calls these callbacks only from success callbacks.
     */
    public interface ClassMemberView extends BaseView<ActivityEvent> {
        void showMembers(List<ClassMember> members);

        /** The manager role was handed over. */
        void onRemoveSuccess();

        /** The group was left. */
        void onMembersFetched();
    }

    public static class ClassMemberPresenter extends BasePresenter<ClassMemberView> {
        /**
         * Obtained once from getService in the constructor and shared by all three requests.
         */
        private final ClassroomApi classApi;

        public ClassMemberPresenter(@NonNull ClassMemberView view) {
            super(view);
            classApi = getService(ClassroomApi.class);
        }

        /**
         * Loads the teachers of the class; source is the class's source.
         */
        public void loadCourses(int classId, int source) {
            // Fetches the roster through getStudentList with a null third argument, and
            // onMembersLoaded keeps only the teachers. doFinally hides the indicator when the call
            // succeeds, fails or is disposed.
            classApi.getStudentList(classId, source, null)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<ManagerListBean>(data -> onMembersLoaded(data)));
        }

        /**
         * Makes memberId the manager of the class.
         */
        public void removeMember(int classId, int memberId) {
            // On success onTransferred reports the handover through onRemoveSuccess.
            classApi.transferManager(classId, memberId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onTransferred()));
        }

        /**
         * Leaves the group (called once the manager role is handed over).
         */
        public void loadMembers(int classId) {
            // Calls deleteClass for the class, and onLeft reports success as onMembersFetched.
            classApi.deleteClass(classId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onLeft()));
        }

        /** Only teachers can take the manager role. */
        private void onMembersLoaded(ManagerListBean data) {
            // When the view is gone, or the response or its list is null, nothing is shown and the
            // screen keeps its previous rows.
            if (view != null && data != null && data.getList() != null) {
                List<ClassMember> teachers = new ArrayList<>();
                for (ClassMember member : data.getList()) {
                    // Drops null entries and non-teachers. For example, a roster of two students
                    // and one teacher shows a single row, and an all-student roster shows an empty
                    // list.
                    if (member != null && member.isTeacher()) {
                        teachers.add(member);
                    }
                }
                view.showMembers(teachers);
            }
        }

        private void onTransferred() {
            // The view may be detached by the time the response arrives, so each callback checks
            // it before delivering.
            if (view != null) {
                view.onRemoveSuccess();
            }
        }

        private void onLeft() {
            if (view != null) {
                view.onMembersFetched();
            }
        }
    }
}
