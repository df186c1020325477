package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultCode;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.concurrent.TimeUnit;

/**
 * One class or group: its members, renaming, leaving, and the attendance state polled while the
 * screen is visible.
 */
public class ClassJoinPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void showClassInfo(ManagerListBean data);

        void showClassName(String newName);

        /** Left or dissolved: the screen closes. */
        void onFinish();

        /** The attendance tip; empty when no attendance is running. */
        void showError(String checkingTip);

        /** The attendance check failed. */
        void showJoinError();

        /** The teacher may not take attendance here. */
        void showNoPermission();
    }

    public static class Presenter extends BasePresenter<ClassJoinPresenter.View2> {
        /** 考勤状态轮询间隔（秒） */
        private static final int CHECK_PERIOD = 10;
        private static final String CHECKING = "正在考勤";
        private final ClassroomApi classApi = getService(ClassroomApi.class);
        private Disposable countdown;

        public Presenter(@NonNull ClassJoinPresenter.View2 mView) {
            super(mView);
        }

        /**
         * Passing false reloads without the loading indicator.
         */
        public void fetchClassInfo(int classId, int source, final boolean showLoading) {
            classApi.getStudentList(classId, source, null)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> beginLoading(showLoading))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<ManagerListBean>(data -> onClassInfo(data)));
        }

        /**
         * Renames the class; the view gets the new name only after the server accepted it.
         */
        public void joinClassByName(int classId, final String newName) {
            classApi.updateClassName(classId, newName)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onRenamed(newName)));
        }

        /**
         * Leaves the group, or dissolves it when the manager is its last teacher.
         */
        public void loadClassDetail(int classId) {
            classApi.deleteClass(classId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onLeft()));
        }

        /**
         * Checks the attendance now and then every CHECK_PERIOD seconds, replacing a running
         * countdown.
         */
        public void startCountdown(final int classId, boolean isGroup) {
            disposeCountdown();
            final int classType = isGroup ? 0 : 1;
            countdown = Observable.interval(0, CHECK_PERIOD, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(tick -> checkAttendance(classId, classType));
        }

        public void disposeCountdown() {
            if (countdown != null && !countdown.isDisposed()) {
                countdown.dispose();
            }
            countdown = null;
        }

        private void checkAttendance(int classId, int classType) {
            if (view == null) {
                return;
            }
            classApi.checkAttendance(classId, classType)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<Object>(o -> onAttendance(o), e -> onAttendanceError(e)));
        }

        private void beginLoading(boolean showLoading) {
            if (showLoading) {
                showLoading();
            }
        }

        private void onClassInfo(ManagerListBean data) {
            if (view != null) {
                view.showClassInfo(data);
            }
        }

        private void onRenamed(String newName) {
            if (view != null) {
                view.showClassName(newName);
            }
        }

        private void onLeft() {
            if (view != null) {
                view.onFinish();
            }
        }

        private void onAttendance(Object tip) {
            if (view != null) {
                view.showError(tip instanceof String ? (String) tip : null);
            }
        }

        /**
         * A refusal hides attendance; a server message about a running attendance becomes the
         * tip; any other failure is reported (with the default toast when it is the server's).
         */
        private boolean onAttendanceError(ResponseException e) {
            if (view == null) {
                return true;
            }
            if (e.getCode() == ResultCode.ERROR_FORBIDDEN) {
                view.showNoPermission();
                return true;
            }
            if (e.isBusinessException() && e.getMessage() != null && e.getMessage().contains(CHECKING)) {
                view.showError(e.getMessage());
                return true;
            }
            view.showJoinError();
            return !e.isBusinessException();
        }
    }
}
