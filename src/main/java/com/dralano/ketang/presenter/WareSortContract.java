/*
 * Loads a course's content list, reorders it, and saves the new order back through the course API.
 * loadCourseWares fetches the course detail for the view, and saveWareSort renumbers the top-level
 * items and sends them as JSON. refreshWares calls deleteCourseFiles and reports success. Each
 * request is bound to the view's lifecycle up to DESTROY and shows a loading indicator from
 * subscription until doFinally, and each render step skips a null view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseContentDto;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件列表所对应的Contract
 */
public class WareSortContract {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        void renderCourseWares(CourseDetail course);
        void showSaveSuccess();
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        /**
         * Set once in the constructor and read by every request method.
         */
        private CourseApi service;

        public Presenter(@NonNull View2 view) {
            super(view);
            service = getService(CourseApi.class);
        }

        private void showSaveLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onWaresSaved(CourseDetail course) {
            if (view != null) {
                view.renderCourseWares(course);
            }
        }

        private void showRefreshLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response is ignored; a successful deleteCourseFiles call is reported with the same
         * showSaveSuccess used after sorting.
         */
        private void onRefreshed(Object o) {
            if (view != null) {
                view.showSaveSuccess();
            }
        }

        /**
         * Only non-null items at level 1 are kept and renumbered from 1 in list order, and their
         * sortOrder is changed in place; other items keep their old order and are not sent. For
         * levels [1, 2, 1], the first item gets 1, the third gets 2, and two DTOs are built.
         */
        private ObservableSource<ApiResponse<CourseDetail>> buildSortRequest(final int courseId, List list) throws Exception {
            List<CourseContentDto> files = new ArrayList<>();
            int i = 1;
            for (Object content : list) {
                // The list is raw, so an element that is not a CourseContent throws
                // ClassCastException, which flatMap delivers as an error on the stream.
                CourseContent _content = (CourseContent)content;
                if (_content != null) {
                    if (_content.getLevel() == 1) {
                        _content.setSortOrder(i);
                        files.add(new CourseContentDto(_content));
                        i++;
                    }
                }
            }
            // When there is no level-1 item the JSON step is skipped and this initial value is
            // sent as is.
            String filesStr = "";
            if (files != null && files.size() > 0) {
                filesStr = CommonUtil.toJsonWithPolicy(files, 2);
            }
            return service.savePicture(courseId, filesStr, 0, 0);
        }

        private void showSortLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The returned detail is not used; the view only gets a success signal.
         */
        private void onSortSaved(CourseDetail course) {
            if (view != null) {
                view.showSaveSuccess();
            }
        }

        /**
         * The initial load uses the save loading indicator. The result is cast to
         * CourseDetail before it reaches the view.
         */
        public void loadCourseWares(final int courseId) {
            service.getCourseDetail(courseId, 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showSaveLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(course -> {
                        onWaresSaved((CourseDetail)course);
                    }));
        }

        public void refreshWares(final int courseId) {
            service.deleteCourseFiles(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showRefreshLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onRefreshed(o);
                    }));
        }

        public void saveWareSort(final int courseId, final List<CourseContent> rawList) {
            // A null list is replaced by an empty one so the loop in buildSortRequest has
            // something to iterate; the request is then sent with no files.
            final List<CourseContent> list = rawList == null ? new ArrayList<>() : rawList;
            Observable.just(list)
                    .flatMap(items -> buildSortRequest(courseId, items))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showSortLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(course -> {
                        onSortSaved((CourseDetail) course);
                    }));
        }
    }
}
