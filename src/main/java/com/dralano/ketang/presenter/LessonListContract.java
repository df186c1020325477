/*
 * Loads one course record and a page of feed items for a screen, and hands each result to the view
 * through the nested View2 interface. The Presenter gets two API services from its base class when
 * it is built. Each public load method builds its own request stream and binds it to the view's
 * lifecycle up to DESTROY. The result then goes to a private callback, which forwards it to the
 * view only if the view reference is still set.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.CourseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表所对应的Contract
 */
public class LessonListContract {

    public interface View2 extends BaseView<ActivityEvent> {
        void renderCourse(CourseBean course);
        void renderList(ListResponse<FeedItem> list, boolean refresh);
    }

    public static class Presenter extends BasePresenter<View2> {
        private final ApiService listService;
        private final CourseApi courseService;

        public Presenter(@NonNull View2 view) {
            super(view);
            // Both services are fetched once here and kept final, so every later request from this
            // presenter reuses the same instances.
            listService = getService(ApiService.class);
            courseService = getService(CourseApi.class);
        }

        private void onCourseLoaded(CourseBean course) {
            // Guard on the inherited view field; when it is null the result is dropped without
            // notice.
            if (view != null) {
                view.renderCourse(course);
            }
        }

        private void onListLoaded(final boolean refresh, ListResponse<FeedItem> list) {
            if (view != null) {
                view.renderList(list, refresh);
            }
        }

        public void loadCourse(final int courseId) {
            // No loading indicator is shown for this request; the result goes straight to
            // renderCourse.
            courseService.checkCourse(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<CourseBean>(course -> {
                        onCourseLoaded(course);
                    }));
        }

        public void loadList(long pastTime, final boolean refresh) {
            listService.getAppMessages(pastTime, 20)
                    .filter(response -> {
                        // A failed response, missing data or a missing list passes through
                        // unchanged, which keeps the loop below from dereferencing null.
                        if (!response.isSuccess()) return true;
                        if (response.getData() == null) return true;
                        if (response.getData().getList() == null) return true;
                        ListResponse<FeedItem> list = response.getData();
                        List<FeedItem> contents = new ArrayList<>();
                        List<FeedItem> items = list.getList();
                        for (FeedItem item : items) {
                            // Only items whose arrangeDataType() returns true are kept; for
                            // example, three items where only the second passes leave a one-item
                            // list.
                            if (item.arrangeDataType()) {
                                contents.add(item);
                            }
                        }
                        // The list is replaced on the same response object, so the observer
                        // downstream receives the shortened list.
                        response.getData().setList(contents);
                        return true;
                    })
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<ListResponse<FeedItem>>(list -> {
                        // refresh is passed through unchanged from the caller so the view can
                        // decide how to apply this page.
                        onListLoaded(refresh, list);
                    }));
        }
    }
}
