/*
 * Saves message notification switches one at a time and keeps the view's toggles in step with the
 * outcome. Each of the seven public setters builds a single-entry map with its own key and 1 or 0,
 * then sends it through saveMessageSettings. Each request is bound to the view's lifecycle up to
 * DESTROY, with a loading indicator shown on subscribe and hidden in doFinally. On success the
 * matching render method gets the requested value; on a ResponseException it gets the opposite
 * value. The setters share no state besides the service and the view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改消息设置所对应的Contract
 */
public class SettingsToggleContract {

    /**
     * View
     */
    public interface View2 extends BaseView<ActivityEvent> {
        /**
         * Each render method takes the state its toggle should show: the requested value after a
         * save succeeds, and its negation after a save fails.
         */
        void renderWkRecordOver(boolean b);

        void renderCourseShare(boolean b);
        void renderDangerInClass(boolean b);

        void renderFeedback(boolean b);
        void renderDanger(boolean b);
        void renderRecordOver(boolean b);
        void renderShareRecord(boolean b);
    }

    /**
     * Presenter
     */
    public static class Presenter extends BasePresenter<View2> {
        /**
         * Every setter posts through this one service, always to saveMessageSettings.
         */
        private final ApiService service;

        public Presenter(View2 view) {
            super(view);
            service = getService(ApiService.class);
        }

        /**
         * The Disposable is ignored; the signature fits doOnSubscribe's consumer, which may throw.
         */
        private void showFeedbackLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The response s is not read; only the requested state is rendered.
         */
        private void onFeedbackSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderFeedback(hasSetOpen);
            }
        }

        /**
         * Renders the negation of the requested state, so a failed setFeedback(true) calls
         * renderFeedback(false). It returns false to the ResultObserver without inspecting the
         * exception.
         */
        private boolean onFeedbackError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderFeedback(!hasSetOpen);
            }
            return false;
        }

        private void onWkRecordOverSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderWkRecordOver(hasSetOpen);
            }
        }

        /**
         * Same revert rule as the feedback handler: a failed setWkRecordOver(false) calls
         * renderWkRecordOver(true).
         */
        private boolean onWkRecordOverError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderWkRecordOver(!hasSetOpen);
            }
            return false;
        }

        private void showWkRecordOverLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void showShareRecordLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onShareRecordSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderShareRecord(hasSetOpen);
            }
        }

        /**
         * A failed setShareRecord(true) calls renderShareRecord(false), setting the toggle back to
         * the state before the call.
         */
        private boolean onShareRecordError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderShareRecord(!hasSetOpen);
            }
            return false;
        }

        private void showRecordOverLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onRecordOverSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderRecordOver(hasSetOpen);
            }
        }

        /**
         * On failure renderRecordOver receives !hasSetOpen, the opposite of the state that was
         * sent.
         */
        private boolean onRecordOverError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderRecordOver(!hasSetOpen);
            }
            return false;
        }

        private void showCourseShareLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onCourseShareSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderCourseShare(hasSetOpen);
            }
        }

        /**
         * On failure renderCourseShare receives the opposite of the requested state.
         */
        private boolean onCourseShareError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderCourseShare(!hasSetOpen);
            }
            return false;
        }

        private void showDangerInClassLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onDangerInClassSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderDangerInClass(hasSetOpen);
            }
        }

        /**
         * On failure renderDangerInClass receives the opposite of the requested state.
         */
        private boolean onDangerInClassError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderDangerInClass(!hasSetOpen);
            }
            return false;
        }

        private void showDangerLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onDangerSuccess(final boolean hasSetOpen, Object s) {
            if (view != null) {
                view.renderDanger(hasSetOpen);
            }
        }

        /**
         * On failure renderDanger receives the opposite of the requested state; for example, a
         * failed setDanger(true) renders false.
         */
        private boolean onDangerError(final boolean hasSetOpen, ResponseException e) {
            if (view != null) {
                view.renderDanger(!hasSetOpen);
            }
            return false;
        }

        public void setRecordOver(final boolean isOpen) {
            // A fresh map per call carries only this one key, so the request changes the
            // record-over setting alone; true maps to 1 and false to 0.
            Map<String, Integer> params = new HashMap<>();
            params.put("recordOver", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showRecordOverLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onRecordOverSuccess(isOpen, o);
                    }, e -> {
                        return onRecordOverError(isOpen, e);
                    }));
        }

        public void setCourseShare(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern as setRecordOver with the key courseShare; for example,
            // setCourseShare(false) sends {courseShare=0}.
            params.put("courseShare", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showCourseShareLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onCourseShareSuccess(isOpen, o);
                    }, e -> {
                        return onCourseShareError(isOpen, e);
                    }));
        }

        public void setDangerInClass(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern with the key dangerInClass; setDangerInClass(true) sends
            // {dangerInClass=1}.
            params.put("dangerInClass", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showDangerInClassLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onDangerInClassSuccess(isOpen, o);
                    }, e -> {
                        return onDangerInClassError(isOpen, e);
                    }));
        }

        public void setDanger(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern with the key danger, which is separate from dangerInClass; each setter
            // touches only its own key.
            params.put("danger", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showDangerLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onDangerSuccess(isOpen, o);
                    }, e -> {
                        return onDangerError(isOpen, e);
                    }));
        }

        public void setFeedback(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern with the key feedback; the value is 1 when isOpen is true and 0
            // otherwise.
            params.put("feedback", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showFeedbackLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onFeedbackSuccess(isOpen, o);
                    }, e -> {
                        return onFeedbackError(isOpen, e);
                    }));
        }

        public void setWkRecordOver(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern with the key wkRecordOver.
            params.put("wkRecordOver", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showWkRecordOverLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onWkRecordOverSuccess(isOpen, o);
                    }, e -> {
                        return onWkRecordOverError(isOpen, e);
                    }));
        }

        public void setShareRecord(final boolean isOpen) {
            Map<String, Integer> params = new HashMap<>();
            // Same pattern with the key shareRecord; the success and error callbacks route to the
            // share-record render method.
            params.put("shareRecord", isOpen ? 1 : 0);
            service.saveMessageSettings(params)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showShareRecordLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver(o -> {
                        onShareRecordSuccess(isOpen, o);
                    }, e -> {
                        return onShareRecordError(isOpen, e);
                    }));
        }
    }
}
