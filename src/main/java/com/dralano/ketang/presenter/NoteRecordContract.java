/*
 * Saves the name and description of a micro course record by message id and echoes the saved
 * strings back to the view. The request is bound until the activity's DESTROY event and shows
 * loading while it runs. Only success is reported, and the view gets the values that were sent,
 * not anything parsed from the response.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

import io.reactivex.disposables.Disposable;

public class NoteRecordContract {
    public interface NoteRecordView extends BaseView<ActivityEvent> {
        void showRecordResult(String microName, String microDesc);
    }

    public static class NoteRecordPresenter extends BasePresenter<NoteRecordView> {
        private final CourseApi service;

        public NoteRecordPresenter(@NonNull NoteRecordView view) {
            super(view);
            this.service = getService(CourseApi.class);
        }

        /**
         * microName and microDesc are captured by the success lambda; they go to the server
         * unchanged, with no null or empty check here.
         */
        public void saveRecord(int msgId, final String microName, final String microDesc) {
            service.updateMicroCourse(msgId, microName, microDesc)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        showProgressForRecord(disposable);
                    })
                    .doFinally(NoteRecordPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            o -> notifyRecordResult(microName, microDesc, o)));
        }

        /**
         * Shows the caller's strings, so the view displays exactly what was submitted once the
         * call succeeds.
         */
        private void notifyRecordResult(final String microName, final String microDesc, Object result) {
            if (view != null) {
                view.showRecordResult(microName, microDesc);
            }
        }

        private void showProgressForRecord(Disposable disposable) throws Exception {
            showLoading();
        }
    }
}
