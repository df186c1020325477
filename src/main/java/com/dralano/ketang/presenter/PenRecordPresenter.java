package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;

/**
 * A student's pen notes during a lesson: the pages the pen wrote, and the pen scripts of the
 * course record (same type codes as the picture scripts).
 */
public class PenRecordPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        void showRecordList(List<PenPageBean> data);
    }

    public static class Presenter extends BasePresenter<PenRecordPresenter.View2> {
        /** 笔记投屏开关的脚本类型，内容为 1（投屏）或 0（关闭） */
        private static final int TYPE_SYNC = 7;
        private final CourseApi learningService = getService(CourseApi.class);

        public Presenter(@NonNull PenRecordPresenter.View2 mView) {
            super(mView);
        }

        /**
         * Reloaded on every heartbeat, so failures are not shown.
         */
        public void loadRecords(String penMac, int courseRecordId) {
            learningService.getPenPages(penMac, courseRecordId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<List<PenPageBean>>(list -> onPagesLoaded(list), ResultObserver.ERROR_IGNORE));
        }

        /** The page was cleared: type 6, no payload. */
        public void uploadStartRecord(int recordId, int pageId, String penMac, int screenWidth, int screenHeight) {
            reportRecord(recordId, pageId, penMac, System.currentTimeMillis(), 0, 6, screenWidth, screenHeight, null);
        }

        /** The page was zoomed or moved: type 5, the transform as payload. */
        public void uploadRecordData(int recordId, int pageId, String penMac, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pageId, penMac, System.currentTimeMillis(), 0, 5, screenWidth, screenHeight, jsonStr);
        }

        /** The lines drawn so far: type 2, startTime being the last line's start. */
        public void uploadRecordWithJson(int recordId, int pageId, String penMac, long startTime, int screenWidth, int screenHeight, String jsonStr) {
            reportRecord(recordId, pageId, penMac, System.currentTimeMillis(), startTime, 2, screenWidth, screenHeight, jsonStr);
        }

        /** The notes were put on or taken off the classroom screen. */
        public void uploadSyncRecord(int recordId, int pageId, String penMac, int screenWidth, int screenHeight, boolean screenOn) {
            reportRecord(recordId, pageId, penMac, System.currentTimeMillis(), 0, TYPE_SYNC, screenWidth, screenHeight, screenOn ? "1" : "0");
        }

        private void onPagesLoaded(List<PenPageBean> list) {
            if (view != null && list != null) {
                view.showRecordList(list);
            }
        }

        /**
         * Not delivered to the view; errors are ignored and the upload ends with the fragment.
         */
        private void reportRecord(int recordId, int pageId, String penMac, long scriptTime, long startTime, int type, int screenWidth, int screenHeight, String jsonStr) {
            learningService.addPenScript(recordId, pageId, penMac, scriptTime, startTime, type, screenWidth, screenHeight, jsonStr)
                    .subscribeOn(Schedulers.io())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }
    }
}
