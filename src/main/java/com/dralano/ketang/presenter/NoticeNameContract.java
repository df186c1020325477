package com.dralano.ketang.presenter;

import a.n.b.f.a_2;
import b.a.u0.c_2;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class NoticeNameContract {

    /**
     * View told about a rename carried out by the presenter.
     */
    public interface RenameCourseView extends BaseView<a_2> {
        void showRenamedNotice(String name);
    }


    public static class RenameCoursePresenter extends BasePresenter<RenameCourseView> {
        private final CourseApi noticeNameApi;

        public RenameCoursePresenter(RenameCourseView view) {
            super(view);
            noticeNameApi = getService(CourseApi.class);
        }

        /**
         * The view receives the name passed in here; the response object is ignored.
         */
        public void renameNotice(int courseId, String name) {
            noticeNameApi.q(courseId, name)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().b(a_2.DESTROY))
                    .doOnSubscribe(this::beginRenaming)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(o -> onNoticeRenamed(name, o)));
        }

        private void beginRenaming(c_2 disposable) throws Exception {
            showLoading();
        }

        private void onNoticeRenamed(String name, Object o) {
            if (view != null) {
                view.showRenamedNotice(name);
            }
        }
    }

}
