package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Records what is drawn on a sub-ware picture during a lesson, as scripts of the course record.
 */
public class PictureRecordPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
    }

    public static class Presenter extends BasePresenter<PictureRecordPresenter.View2> {
        private final CourseApi learningService = getService(CourseApi.class);

        public Presenter(@NonNull PictureRecordPresenter.View2 mView) {
            super(mView);
        }

        /**
         * The drawing was cleared: type 6, no payload, as the lecture screen reports it.
         */
        public void uploadPictureNoTime(int recordId, int pictureId, int screenWidth, int screenHeight) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), 0, 6, screenWidth, screenHeight, null);
        }

        /**
         * The lines drawn so far: type 2, startTime being the last line's start.
         */
        public void uploadPictureWithTime(int recordId, int pictureId, long startTime, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pictureId, System.currentTimeMillis(), startTime, 2, screenWidth, screenHeight, jsonStr);
        }

        /**
         * Not delivered to the view; errors are ignored and the upload ends with the fragment.
         */
        private void reportRecord(int recordId, int pictureId, long scriptTime, long startTime, int type, int screenWidth, int screenHeight, String jsonStr) {
            learningService.addCourseScript(recordId, pictureId, scriptTime, startTime, type, screenWidth, screenHeight, jsonStr)
                    .subscribeOn(Schedulers.io())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }
    }
}
