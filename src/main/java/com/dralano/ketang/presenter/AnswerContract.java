/*
 * Defines the answer view and a presenter that sends answer submissions and timing reports for one
 * question through CourseApi. Each request is bound to the fragment lifecycle until DESTROY, so it
 * is cut off when the fragment is destroyed. submitAnswer is the only call that shows and hides
 * loading and reports a result back to the view. loadQuestion and the report calls pass
 * ResultObserver.ERROR_IGNORE to the observer and never touch the view. reportEnd takes its start
 * time from the caller, since reportStart keeps no state.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.bean.ChooseAnswer;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class AnswerContract {

    public interface AnswerView extends BaseView<FragmentEvent> {

        void showAnswerResult(int chooseAnswerId, String answer);
    }

    public static class AnswerPresenter extends BasePresenter<AnswerView> {

        private final CourseApi learningService;

        public AnswerPresenter(@NonNull AnswerView mView) {
            super(mView);
            learningService = getService(CourseApi.class);
        }

        private void onSubmitStart(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The typed answer is not in the response, so it is captured from submitAnswer and handed
         * back with the server's choose-answer id.
         */
        private void handleAnswerResult(final String answer, ChooseAnswer data) {
            if (view != null) {
                view.showAnswerResult(data.getChooseAnswerId(), answer);
            }
        }

        /**
         * Sends cancelChoose for the question and ignores the result; no loading indicator is
         * shown.
         */
        public void loadQuestion(int questionId) {
            learningService.cancelChoose(questionId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }

        /**
         * Loading is shown on subscribe and hidden in doFinally. doFinally sits after the
         * lifecycle binding, so it also runs when DESTROY cuts the request off.
         */
        public void submitAnswer(int recordId, int picId, String answer, String answerPicIds, String compareIds) {
            learningService.chooseAnswer(recordId, picId, answer, answerPicIds, compareIds)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubmitStart(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(data -> handleAnswerResult(answer, data)));
        }

        /**
         * Uses the io scheduler with no applySchedulers step, unlike the user-facing requests, and
         * the observer never reaches the view.
         */
        private void reportRecord(int recordId, int pictureId, long scriptTime, long startTime, int type, int screenWidth, int screenHeight, String jsonStr) {
            learningService.addCourseScript(recordId, pictureId, scriptTime, startTime, type, screenWidth, screenHeight, jsonStr)
                    .subscribeOn(Schedulers.io())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }

        /**
         * Sends type 9 with the current time as scriptTime, start time 0 and no JSON payload.
         */
        public void reportStart(int recordId, int pictureId, int screenWidth, int screenHeight) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), 0, 9, screenWidth, screenHeight, null);
        }

        /**
         * Sends type 8 with the caller's startTime, the current time as scriptTime, and the JSON
         * payload.
         */
        public void reportEnd(int recordId, int pictureId, long startTime, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), startTime, 8, screenWidth, screenHeight, jsonStr);
        }
    }
}
