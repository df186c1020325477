/*
 * Holds two view/presenter pairs for class screens. GroupQrPresenter requests a class's QR
 * information with a loading indicator and passes it to the view. BindSmartCardPresenter requests
 * a generated code, ends binding with a code, and lists class members, each through the scheduler
 * transformer. Only the end-binding call can skip the DESTROY binding, the indicator and the view
 * callback, all chosen by one flag.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ClassQrInfo;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import io.reactivex.annotations.NonNull;
import com.dralano.ketang.bean.BindCode;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.net.ResponseException;
import java.util.List;

public class ClassDetailContract {

    public interface GroupQrView extends BaseView<ActivityEvent> {
        void showClassDetail(ClassQrInfo classBean);
    }

    /**
     * One request per call; the result goes to showClassDetail when a view is still attached.
     */
    public static class GroupQrPresenter extends BasePresenter<GroupQrView> {
        private ClassroomApi classDetailApi;

        public GroupQrPresenter(GroupQrView view) {
            super(view);
            classDetailApi = getService(ClassroomApi.class);
        }

        public void loadClassDetail(int classId) {
            classDetailApi.makeQrCode(classId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onClassDetailLoaded));
        }

        private void beginLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onClassDetailLoaded(ClassQrInfo classDetail) {
            if (view != null) {
                view.showClassDetail(classDetail);
            }
        }
    }

    public interface BindSmartCardView extends BaseView<ActivityEvent> {
        void showClassInfo(BindCode info);

        void showMembers(List<ClassMember> members);

        void onBindingEnded();

        void showLoadError();
    }

    public static class BindSmartCardPresenter extends BasePresenter<BindSmartCardView> {

        /**
         * Field initializers run after super(view) completes, so this lookup happens in the same
         * order as a constructor body assignment would.
         */
        private final ClassroomApi classApi = getService(ClassroomApi.class);

        public BindSmartCardPresenter(@NonNull BindSmartCardView view) {
            super(view);
        }

        /**
         * showLoading also decides whether onBindingEnded is called and what the error handler
         * returns: true gives the indicator, the view callback and false from the error handler;
         * false gives none of these and returns true from the error handler. hideLoading runs in
         * doFinally either way.
         */
        public void loadClassByCode(int classId, String code, final boolean showLoading) {
            classApi.endBinding(classId, code)
                    .compose(SchedulerTransformers.applySchedulers())
                    // The quiet call comes from the screen's onDestroy and must outlive it, so only
                    // the call that shows loading ends with the screen.
                    .compose(showLoading ? view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY) : upstream -> upstream)
                    .doOnSubscribe(disposable -> showLoadingIfRequested(showLoading, disposable))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(backBean -> dismissLoadingIfRequested(showLoading, backBean)
                            , throwable -> !showLoading));
        }

        private void showLoadingIfRequested(final boolean showLoading, Disposable disposable) throws Exception {
            if (showLoading) {
                showLoading();
            }
        }

        /**
         * Despite its name it dismisses nothing; it only calls onBindingEnded when the call was
         * made with showLoading true and a view is attached.
         */
        private void dismissLoadingIfRequested(final boolean showLoading, Object objectBackBean) {
            if (showLoading && view != null) {
                view.onBindingEnded();
            }
        }

        /**
         * this::showLoading resolves to the private one-argument overload, because doOnSubscribe
         * needs a Consumer of Disposable, not the base class's no-argument showLoading.
         */
        public void loadClassInfo(int classId) {
            classApi.generateRandomCode(classId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onClassInfoLoaded));
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onClassInfoLoaded(BindCode data) {
            if (view != null) {
                view.showClassInfo(data);
            }
        }

        /**
         * The third request argument is always 0, and no loading indicator is shown; failures go
         * to onLoadError.
         */
        public void loadClassMembers(int classId, int source) {
            classApi.getStudentList(classId, source, 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(this::onMembersLoaded, this::onLoadError));
        }

        /**
         * Only the list inside the response reaches the view.
         */
        private void onMembersLoaded(ManagerListBean data) {
            if (view != null) {
                view.showMembers(data.getList());
            }
        }

        /**
         * Reports the failure to the view and returns false to ResultObserver.
         */
        private boolean onLoadError(ResponseException throwable) {
            if (view != null) {
                view.showLoadError();
            }
            return false;
        }
    }
}
