/*
 * Defines the view contract and presenter that load one class's answers to a record's questions
 * and hand them to the view. The request is bound to the activity's DESTROY event and shows no
 * loading indicator. Results and failures reach the view through two private callbacks, and each
 * checks the view for null.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.AnswerRecord;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

/**
 * The questions of a micro course as answered by one class.
 */
public class SignInfoContract {
    public interface SignInfoView extends BaseView<ActivityEvent> {
        void showSignInfo(List<AnswerRecord> answerList);

        void showSignError();
    }

    public static class SignInfoPresenter extends BasePresenter<SignInfoView> {
        private final CourseApi courseApi;

        public SignInfoPresenter(@NonNull SignInfoView view) {
            super(view);
            courseApi = getService(CourseApi.class);
        }

        /**
         * Every load ends in showSignInfo or showSignError.
         */
        public void loadSignInfo(int recordId, int classInfoId) {
            courseApi.getWkAnswerQuestions(recordId, classInfoId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ListResponse<AnswerRecord>>(data -> onLoaded(data), e -> onLoadError(e)));
        }

        private void onLoaded(ListResponse<AnswerRecord> data) {
            if (view != null) {
                // A null response body reaches the view as a null list, so showSignInfo must
                // accept null.
                view.showSignInfo(data == null ? null : data.getList());
            }
        }

        private boolean onLoadError(ResponseException e) {
            if (view != null) {
                view.showSignError();
            }
            // The boolean is this presenter's answer to ResultObserver's error callback, and it is
            // always false after the view has been told.
            return false;
        }
    }
}
