/*
 * Defines the settings screen contract: a view with four display callbacks, and a presenter that
 * sends each setting change to the server through ApiService. Every public setter builds the
 * request, applies the shared scheduler transformer, binds it to the view's lifecycle, shows
 * loading on subscribe and hides it in doFinally. Success or failure then goes to a private notify
 * or handle method. On success the view gets the value the user asked for. On failure, the three
 * boolean settings get the opposite value so the switch can revert.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ClassSettingContract {
    public interface ClassSettingView extends BaseView<ActivityEvent> {
        void showToggleResult(boolean isOpen);
        void showWarnValue(int value);
        void showScreenDisplay(boolean success);
        void showWarnStatus(boolean isOpen);
    }

    public static class ClassSettingPresenter extends BasePresenter<ClassSettingView> {
        /**
         * Obtained once in the constructor through BasePresenter.getService and reused by every
         * request.
         */
        private final ApiService service;

        public ClassSettingPresenter(@NonNull ClassSettingView view) {
            super(view);
            this.service = getService(ApiService.class);
        }

        /**
         * Sends the answer-list flag as 1 for true and 0 for false. bindToLifecycle ends the
         * request at the lifecycle event matching the one at which it started.
         */
        public void setOpen(boolean isOpen) {
            service.setAnswerListFirst(isOpen ? 1 : 0)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showProgressForToggle(disposable);
                    })
                    .doFinally(ClassSettingPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            s -> notifyToggleResult(isOpen, s),
                            m -> handleToggleError(isOpen, m)));
        }

        /**
         * The server's string result is not read; the view is shown the state that was requested.
         */
        private void notifyToggleResult(final boolean isOpen, String  result) {
            if (view != null) {
                view.showToggleResult(isOpen);
            }
        }

        /**
         * Reports the opposite of the request: for example, a failed attempt to switch on shows
         * the switch off again. The false return value is handed back to ResultObserver, which
         * decides its effect.
         */
        private boolean handleToggleError(final boolean isOpen, ResponseException  e) {
            if (view != null) {
                view.showToggleResult(!isOpen);
            }
            return false;
        }

        private void showProgressForToggle(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Errors go to ResultObserver.ERROR_IGNORE, so a failed update produces no view callback
         * here; only the loading indicator is hidden.
         */
        public void setWarnValue(int value) {
            Map<String,Object> map=new HashMap<>();
            map.put("warnValue",value);
            service.updateMemberInfo(map)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showProgressForWarnValue(disposable);
                    })
                    .doFinally(ClassSettingPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            s -> notifyWarnValue(value, s),
                            ResultObserver.ERROR_IGNORE));
        }

        private void notifyWarnValue(final int value, String  result) {
            if (view != null) {
                view.showWarnValue(value);
            }
        }

        private void showProgressForWarnValue(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Encodes the switch as 2 when on and 1 when off, unlike the 1/0 used by the other two
         * toggles.
         */
        public void setWarnStatus(boolean isOpen) {
            Map<String, Object> map = new HashMap<>();
            map.put("warnStatus", isOpen ? 2 : 1);

            service.updateMemberInfo(map)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showProgressForWarnStatus(disposable);
                    })
                    .doFinally(ClassSettingPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<>(
                            s -> notifyWarnStatus(isOpen, s),
                            m -> handleWarnStatusError(isOpen, m)));
        }

        private void notifyWarnStatus(final boolean isOpen, String  result) {
            if (view != null) {
                view.showWarnStatus(isOpen);
            }
        }

        private boolean handleWarnStatusError(final boolean isOpen, ResponseException  e) {
            if (view != null) {
                view.showWarnStatus(!isOpen);
            }
            return false;
        }

        private void showProgressForWarnStatus(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Bound with bindUntilEvent(DESTROY) rather than bindToLifecycle, so the request may run
         * until the activity is destroyed.
         */
        public void setAnswerScreenDisplay(boolean isOpen) {
            // answerScreenDisplay	int	弹屏消息是否显示	1:显示 0:不显示
            Map<String, Integer> map = new HashMap<>();
            map.put("answerScreenDisplay", isOpen ? 1 : 0);

            service.saveMessageSettings(map)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        showProgressForScreen(disposable);
                    })
                    .doFinally(ClassSettingPresenter.this::hideLoading)
                    .subscribe(new ResultObserver<Object>(
                            o -> notifyScreenDisplay(isOpen, o),
                            m -> handleScreenDisplayError(isOpen, m)));
        }

        private void notifyScreenDisplay(final boolean isOpen, Object  result) {
            if (view != null) {
                view.showScreenDisplay(isOpen);
            }
        }

        /**
         * Passes !isOpen so the switch goes back to its previous position.
         */
        private boolean handleScreenDisplayError(final boolean isOpen, ResponseException  e) {
            if (view != null) {
                view.showScreenDisplay(!isOpen);
            }
            return false;
        }

        private void showProgressForScreen(Disposable disposable) throws Exception {
            super.showLoading();
        }
    }
}
