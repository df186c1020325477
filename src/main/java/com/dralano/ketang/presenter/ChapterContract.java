/*
 * Defines the chapter screen's view callbacks and a presenter that loads chapter labels in two
 * modes and creates or deletes labels through CourseApi. Each public presenter method builds one
 * RxJava chain: the request, thread switching from SchedulerTransformers, a binding that ends the
 * chain when the activity is destroyed, and a ResultObserver that hands the payload to the view.
 * The two batch loaders turn an id list into a comma-separated string before calling
 * getChapterLabels. The create and delete calls also drive the base presenter's loading indicator
 * and end in the view's onActionFinished.
 */
package com.dralano.ketang.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

public class ChapterContract {
    public interface ChapterView extends BaseView<ActivityEvent> {
        void showPrimaryChapters(List<LabelInfo> chapters);

        void showSecondaryChapters(List<LabelInfo> secondaryChapters);

        void onActionFinished();
    }

    public static class ChapterPresenter extends BasePresenter<ChapterView> {
        private CourseApi chapterService;

        public ChapterPresenter(ChapterView view) {
            super(view);
            this.chapterService = this.getService(CourseApi.class);
        }

        /**
         * Wraps the ids in an Observable so the string building in buildChapterQueryMode2 runs
         * inside the chain. The mode-2 labels are passed to deliverPrimaryChapters, which calls
         * the view's showSecondaryChapters.
         */
        public void batchLoadPrimary(List<Integer> idList) {
            Observable.just(idList)
                    .flatMap(this::buildChapterQueryMode2)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<List<LabelInfo>>(this::deliverPrimaryChapters));
        }

        /**
         * Prefixes each id with a comma and then drops the first character, so [3, 7] becomes
         * "3,7". An empty list sends "-1" instead.
         */
        private ObservableSource buildChapterQueryMode2(List<Integer> idList) throws Exception {
            StringBuilder builder = new StringBuilder();
            for (int id : idList) {
                builder.append(",").append(id);
            }
            String ids = null;
            if (builder.length() > 0) {
                ids = builder.substring(1);
            } else {
                ids = "-1";
            }
            return this.chapterService.getChapterLabels(ids, 2);
        }

        private void deliverPrimaryChapters(List<LabelInfo> infoList) {
            view.showSecondaryChapters(infoList);
        }

        /**
         * Mode-1 labels reach the view's showPrimaryChapters through deliverSecondaryChapters.
         */
        public void batchLoadSecondary(List<Integer> idList) {
            Observable.just(idList)
                    .flatMap(this::buildChapterQueryMode1)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<List<LabelInfo>>(this::deliverSecondaryChapters));
        }

        /**
         * Joins ids exactly as buildChapterQueryMode2 does but queries mode 1, and an empty list
         * sends an empty string rather than "-1".
         */
        private ObservableSource buildChapterQueryMode1(List<Integer> idList) throws Exception {
            StringBuilder builder = new StringBuilder();
            for (int id : idList) {
                builder.append(",").append(id);
            }
            String ids = null;
            if (builder.length() > 0) {
                ids = builder.substring(1);
            } else {
                ids = "";
            }
            return this.chapterService.getChapterLabels(ids, 1);
        }

        private void deliverSecondaryChapters(List<LabelInfo> infoList) {
            view.showPrimaryChapters(infoList);
        }

        /**
         * Calls addLabel with -1 and 3 as its first two arguments and the keyword as the third.
         * The loading indicator shows on subscribe and hides in doFinally, so it also clears on
         * error or disposal.
         */
        public void searchChapters(String keyword) {
            this.chapterService.addLabel(-1, 3, keyword)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showDeleteLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(this::onSearchDone));
        }

        private void showDeleteLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onSearchDone(Object response) {
            view.onActionFinished();
        }

        /**
         * Deletes the label with this id; on success the view gets onActionFinished, the same
         * callback as after searchChapters.
         */
        public void removeChapter(int currentId) {
            this.chapterService.deleteLabel(currentId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showRemoveLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(this::onRemoveDone));
        }

        private void showRemoveLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onRemoveDone(Object response) {
            view.onActionFinished();
        }
    }
}
