/*
 * Sends an edited name and summary for one record to the course API and, on success, tells the
 * view to show those same values. The request is bound to the view's lifecycle up to DESTROY. It
 * shows a loading indicator from subscription until it finishes.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

/**
 * 调整课件标题所对应的Contract
 */
public class RecordUpdateContract {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        void renderRecordUpdated(String name, String summary);
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        private final CourseApi service;

        public Presenter(@NonNull View2 view) {
            super(view);
            service = getService(CourseApi.class);
        }

        private void showUpdateLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response is ignored; the view gets the name and summary the caller sent, so what is
         * shown is the input rather than a copy returned by the server.
         */
        private void onRecordUpdated(final String name, final String summary, Object o) {
            if (view != null) {
                view.renderRecordUpdated(name, summary);
            }
        }

        public void updateRecord(final int recordId, final String name, final String summary) {
            service.updateRecordInfo(recordId, name, summary)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showUpdateLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onRecordUpdated(name, summary, o);
                    }));
        }
    }
}
