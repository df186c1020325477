package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ClassQrInfo;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

public class ClassDetailContract {

    public interface GroupQrView extends BaseView<ActivityEvent> {
        void showClassDetail(ClassQrInfo classBean);
    }

    public static class GroupQrPresenter extends BasePresenter<GroupQrView> {
        private ClassroomApi classDetailApi;

        public GroupQrPresenter(GroupQrView view) {
            super(view);
            classDetailApi = getService(ClassroomApi.class);
        }

        /**
         * The loading indicator spans the whole request; doFinally hides it on success, error or
         * disposal.
         */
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

        /**
         * The result reaches the view only while view is set, as with every callback here.
         */
        private void onClassDetailLoaded(ClassQrInfo classDetail) {
            if (view != null) {
                view.showClassDetail(classDetail);
            }
        }
    }
}
