/*
 * Sends a class member change through ClassroomApi and tells the view when it succeeds. Loading is
 * shown on subscribe and hidden in doFinally, and the request is bound to the activity until
 * DESTROY.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ClassroomApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class DeleteMembersContract {

    public interface DeleteMembersView extends BaseView<ActivityEvent> {
        void onMembersDeleted();
    }

    public static class DeleteMembersPresenter extends BasePresenter<DeleteMembersView> {

        protected ClassroomApi classService;

        public DeleteMembersPresenter(@NonNull DeleteMembersView mView) {
            super(mView);
            classService = getService(ClassroomApi.class);
        }

        private void onDeleteStart(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response body is ignored; success alone triggers onMembersDeleted.
         */
        private void handleDeleted(Object res) {
            if (view != null) {
                view.onMembersDeleted();
            }
        }

        /**
         * memberIds is passed through as one string with classId to classService.addTeachers; the
         * view is told on success, and the indicator is hidden whether the call succeeds, fails or
         * is cut off.
         */
        public void deleteMembers(int classId, String memberIds) {
            classService.addTeachers(classId, memberIds)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onDeleteStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> handleDeleted(res)));
        }
    }
}
