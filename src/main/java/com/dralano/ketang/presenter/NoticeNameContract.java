/*
 * Declares a view and presenter that rename a course through CourseApi and, on success, report the
 * requested name to the view. The request runs through the scheduler transformer, ends with the
 * activity's DESTROY event, and shows loading until it finishes.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class NoticeNameContract {

    public interface RenameCourseView extends BaseView<ActivityEvent> {
        void showRenamedNotice(String name);
    }


    public static class RenameCoursePresenter extends BasePresenter<RenameCourseView> {
        private final CourseApi noticeNameApi;

        public RenameCoursePresenter(RenameCourseView view) {
            super(view);
            noticeNameApi = getService(CourseApi.class);
        }

        /**
         * The lambda captures name, so the view receives the name the caller asked for, not
         * anything taken from the server reply.
         */
        public void renameNotice(int courseId, String name) {
            noticeNameApi.updateCourseName(courseId, name)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginRenaming)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(o -> onNoticeRenamed(name, o)));
        }

        private void beginRenaming(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The server reply o is ignored.
         */
        private void onNoticeRenamed(String name, Object o) {
            if (view != null) {
                view.showRenamedNotice(name);
            }
        }
    }

}
