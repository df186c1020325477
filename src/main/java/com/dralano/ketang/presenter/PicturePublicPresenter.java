/*
 * Sets whether a picture record is public and reports the resulting state to the view. setPublic
 * sends 1 or 0 to updatePublicity while the loader is shown. Success reports the requested state.
 * Failure reports its opposite, which undoes the requested change in the view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;

public class PicturePublicPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void showPublicState(boolean isPub);
    }

    public static class Presenter extends BasePresenter<PicturePublicPresenter.View2> {

        private final CourseApi courseApi = getService(CourseApi.class);

        public Presenter(@NonNull PicturePublicPresenter.View2 mView) {
            super(mView);
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The String response is ignored; the requested state is echoed back.
         */
        private void onPublicSet(final boolean isPub, String res) {
            if (view != null) {
                view.showPublicState(isPub);
            }
        }

        /**
         * For example, a failed setPublic(id, true) calls showPublicState(false).
         */
        private boolean onPublicError(final boolean isPub, ResponseException e) {
            if (view != null) {
                view.showPublicState(!isPub);
            }
            return false;
        }

        public void setPublic(int recordId, boolean isPub) {
            // isPub maps to 1 for public and 0 for not; the chain is bound to the activity's
            // DESTROY event and doFinally hides the loader in every outcome.
            courseApi.updatePublicity(recordId, isPub ? 1 : 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<String>(
                            response -> onPublicSet(isPub, response),
                            error -> onPublicError(isPub, error)
                    ));
        }
    }
}
