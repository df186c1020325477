/*
 * Drives a course home screen: it pages through the course list, fetches version info, refreshes
 * the stored user's mobile number, reports a course status change and reads platform flags. Every
 * request is bound to the fragment's DESTROY event and none shows a loading indicator. Paging
 * state lives in pageIndex, which only successful page loads advance. refresh() and loadMore()
 * both go through loadPage(), so after a refresh pageIndex becomes 2 once page 1 arrives.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.AppUpdateInfo;
import com.dralano.ketang.bean.CourseListBean;
import com.dralano.ketang.bean.PlatformInfo;
import com.dralano.ketang.bean.SmsCode;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ShareUtil;
import com.dralano.ketang.util.UserSession;

public class CourseHomePresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        void showCourseList(AppUpdateInfo courseListBean);

        void showPage(CourseListBean bean, int pageIndex);

        void showPageError(int pageIndex);

        void showLoginSuccess();
    }

    public static class Presenter extends BasePresenter<CourseHomePresenter.View2> {
        /**
         * Next page that loadMore() will request. It starts at 1 and moves forward only when a page
         * loads, so a failed load leaves it unchanged and the next loadMore() asks for the same
         * page again.
         */
        private int pageIndex = 1;
        /**
         * Both API objects are created once per presenter through the base class's getService.
         */
        private ApiService userApi = getService(ApiService.class);
        private CourseApi courseApi = getService(CourseApi.class);
        public Presenter(@NonNull CourseHomePresenter.View2 mView) {
            super(mView);
        }

        private void showInfo(AppUpdateInfo res) {
            if (view != null) {
                view.showCourseList(res);
            }
        }
        /**
         * Moves pageIndex to the page after the one just delivered. For example, loading page 3
         * makes the next loadMore() request page 4.
         */
        private void onPageLoaded(final int page, CourseListBean res) {
            pageIndex = page + 1;
            if (view != null) {
                view.showPage(res, page);
            }
        }

        /**
         * Leaves pageIndex untouched and passes the failing page number to the view.
         */
        private boolean onPageError(final int page, ResponseException error) {
            if (view != null) {
                view.showPageError(page);
            }
            return false;
        }

        /**
         * Acts only on code 0. The mobile is copied into the current user and saved only when
         * someone is logged in and the server sent a non-empty number. showLoginSuccess fires for
         * any code-0 response, even when neither of those holds.
         */
        private void onUserInfo(SmsCode res) {
            if (res != null && res.getCode() == 0) {
                if (UserSession.isLoggedIn()) {
                    if (!CommonUtil.isEmpty(res.getMobile())) {
                        UserSession.getCurrentUser().setMobile(res.getMobile());
                        UserSession.saveUser(UserSession.getCurrentUser());
                    }
                }
                if (view != null) {
                    view.showLoginSuccess();
                }
            }
        }

        /**
         * Requests a fixed page size of 20 with null as the third argument. The page number is
         * captured in both lambdas, so each callback knows which page the response belongs to even
         * if pageIndex has changed meanwhile.
         */
        private void loadPage(final int page) {
            courseApi
                    .getCourseListByClient(page, 20, null)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<CourseListBean>(
                            result -> onPageLoaded(page, result),
                            error -> onPageError(page, error)
                    ));
        }

        /**
         * Asks for the version record of the android platform; errors go to
         * ResultObserver.ERROR_IGNORE and the view hears nothing.
         */
        public void loadAndroidInfo() {
            userApi.getVersion("android")
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<AppUpdateInfo>(info -> showInfo(info), ResultObserver.ERROR_IGNORE));
        }

        public void loadMore() {
            loadPage(pageIndex);
        }

        /**
         * Asks for page 1 without resetting pageIndex first; pageIndex becomes 2 only when that
         * page arrives.
         */
        public void refresh() {
            loadPage(1);
        }
        public void loadUser() {
            userApi.hasSetPassword()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<SmsCode>(user -> onUserInfo(user), ResultObserver.ERROR_IGNORE));
        }
        /**
         * Sends the status change and discards the result; the view gets no callback either way.
         */
        public void updateCourse(int courseId) {
            this.courseApi
                    .changeCourseStatus(courseId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<Object>(ResultObserver.ERROR_IGNORE));
        }
        public void loadPlatformConfig() {
            this.userApi
                    .switchLib()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<PlatformInfo>(res -> {
                        // Stores the platform's resource-upload flag and id in ShareUtil's static
                        // fields, so the values outlive this presenter and any code reading
                        // ShareUtil sees them.
                        ShareUtil.ready = res.isResourceUpload();
                        ShareUtil.userId = res.getPlatId();
                    }, ResultObserver.ERROR_IGNORE));
        }
    }
}
