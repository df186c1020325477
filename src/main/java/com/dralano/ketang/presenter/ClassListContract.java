/*
 * Builds the grouped class list for the user and a list of web login records, each through
 * ApiService, and passes results to the view. For classes, the raw response is turned inside the
 * Rx chain into school groups plus one extra group, and a lone group is flattened to its classes.
 * A failed response is turned into a ResponseException, so it reaches the observer as an error.
 * Both presenters bind requests to the activity until DESTROY and hide loading when they end.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassGroupItem;
import com.dralano.ketang.bean.ClassListBean;
import com.dralano.ketang.bean.GroupListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import com.dralano.ketang.bean.WebLoginRecord;

public class ClassListContract {

    public interface ClassListView extends BaseView<ActivityEvent> {
        void showClassGroups(List<MultiItemEntity> groups);
    }

    public static class ClassListPresenter extends BasePresenter<ClassListView> {

        private ApiService userService;

        public ClassListPresenter(@NonNull ClassListView mView) {
            super(mView);
            userService = getService(ApiService.class);
        }

        /**
         * mapResponse runs before applySchedulers, so the grouping happens inside the chain and an
         * error it throws ends the chain.
         */
        public void loadClassList() {
            userService.getClassList()
                    .map(bean -> mapResponse(bean))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(res -> handleClassList(res)));
        }

        private void handleClassList(List<MultiItemEntity> res) {
            if (view != null) {
                view.showClassGroups(res);
            }
        }

        /**
         * On success, returns a new response with code 0 and the grouped list as data. Otherwise
         * throws ResponseException with the source code and error info. The data is cast to
         * GroupListBean, so the response must carry that type.
         */
        private ApiResponse<List<MultiItemEntity>> mapResponse(ApiResponse srcBean) throws Exception {
            if (srcBean.isSuccess()) {
                List<MultiItemEntity> groups = buildClassGroups((GroupListBean) srcBean.getData());
                ApiResponse newBean = new ApiResponse();
                newBean.setCode(0);
                newBean.setData(groups);
                return newBean;
            } else {
                throw new ResponseException(srcBean.getCode(), srcBean.getErrorInfo());
            }
        }

        /**
         * Returns null when data is null. A school becomes a group only when it is non-null and
         * has at least one class, with classNum set to that count.
         */
        private List<MultiItemEntity> buildClassGroups(GroupListBean data) {
            if (data == null) {
                return null;
            }
            List<MultiItemEntity> groups = new ArrayList<>();
            List<ClassListBean> schools = data.getSchoolInfoVoList();
            // An empty or null school list adds no groups; the loose class list below is still
            // checked.
            if (schools == null || schools.isEmpty()) {} else {
                for (ClassListBean school : schools) {
                    if (school != null && school.getClassInfoVoList() != null && !school.getClassInfoVoList().isEmpty()) {
                        ClassGroupItem group = new ClassGroupItem();
                        group.setGroupName(school.getName());
                        group.setSubItems(school.getClassInfoVoList());
                        group.setClassNum(school.getClassInfoVoList().size());
                        groups.add(group);
                    }
                }
            }
            // The top-level class list, if non-empty, becomes one more group after the schools,
            // named by data.getGroupName().
            List<ClassBean> classList = data.getList();
            if (!(classList == null || classList.isEmpty())) {
                ClassGroupItem group = new ClassGroupItem();
                group.setGroupName(data.getGroupName());
                group.setSubItems(classList);
                group.setClassNum(classList.size());
                groups.add(group);
            }
            List<MultiItemEntity> items = new ArrayList<>();
            // a single group is shown as its classes directly
            if (groups.size() == 1) {
                // With one school of 3 classes and an empty list, the result is those 3 class
                // items; two schools give 2 group items; no groups give an empty list.
                items.addAll(((ClassGroupItem) groups.get(0)).getSubItems());
            } else {
                items.addAll(groups);
            }
            return items;
        }
    }

    public interface WebLogoutView extends BaseView<ActivityEvent> {
        void showClassList(List<WebLoginRecord> classList);
    }

    /**
     * Loads web login records for the user; whether loading is shown is chosen per call.
     */
    public static class WebLogoutPresenter extends BasePresenter<WebLogoutView> {
        private ApiService classApi;

        public WebLogoutPresenter(WebLogoutView view) {
            super(view);
            classApi = getService(ApiService.class);
        }

        /**
         * Loading is shown only if showLoading is true, but hideLoading always runs in doFinally.
         */
        public void loadClassList(boolean showLoading) {
            classApi.getClients()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable->beginClassLoading(showLoading, disposable))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<WebLoginRecord>>(this::onClassListLoaded));
        }

        /**
         * The disposable is not used; the flag alone decides whether the indicator is shown.
         */
        private void beginClassLoading(boolean loadingEffect, Disposable disposable) throws Exception {
            if (loadingEffect) {
                showLoading();
            }
        }

        private void onClassListLoaded(List<WebLoginRecord> classBeanList) {
            if (view != null) {
                view.showClassList(classBeanList);
            }
        }
    }
}
