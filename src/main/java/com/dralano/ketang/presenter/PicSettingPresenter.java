/*
 * Toggles two picture settings on the server and keeps the view's switches in step with the
 * result. Each setter sends a one-entry map to saveMessageSettings and shows the loading indicator
 * while the request runs. On success it reports the requested state; on failure it reports the
 * opposite state, so the switch the user flipped goes back. The two toggles share the API object
 * and loader but no other state, so both can be in flight at once.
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

public class PicSettingPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void onTempPicChanged(boolean isOpen);
        void onFacePicChanged(boolean isOpen);
    }

    public static class Presenter extends BasePresenter<PicSettingPresenter.View2> {

        private final ApiService settingApi = getService(ApiService.class);

        public Presenter(View2 mView) {
            super(mView);
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Echoes the requested state rather than reading the response, which is ignored.
         */
        private void onTempPicSet(final boolean isOpen, Object res) {
            if (view != null) {
                view.onTempPicChanged(isOpen);
            }
        }

        /**
         * For example, a failed setTempPic(true) calls onTempPicChanged(false).
         */
        private boolean onTempPicError(final boolean isOpen, ResponseException throwable) {
            // 设置失败，恢复原来的设置
            if (view != null) {
                view.onTempPicChanged(!isOpen);
            }
            return false;
        }

        /**
         * Does the same as showLoading, serving as the face toggle's doOnSubscribe hook.
         */
        private void showLoadingFace(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onFacePicSet(final boolean isOpen, Object res) {
            if (view != null) {
                view.onFacePicChanged(isOpen);
            }
        }

        private boolean onFacePicError(final boolean isOpen, ResponseException throwable) {
            // 设置失败，恢复原来的设置
            if (view != null) {
                view.onFacePicChanged(!isOpen);
            }
            return false;
        }

        public void setTempPic(boolean isOpen) {
            HashMap<String, Integer> map = new HashMap<>();
            // The server receives 1 for on and 0 for off; for example, setTempPic(true) sends
            // {tempPic=1}.
            map.put("tempPic", isOpen ? 1 : 0);
            settingApi
                    .saveMessageSettings(map)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<Object>(
                            response -> onTempPicSet(isOpen, response),
                            error -> onTempPicError(isOpen, error)
                    ));
        }

        public void setFacePic(boolean isOpen) {
            HashMap<String, Integer> map = new HashMap<>();
            // Uses the facePic key; otherwise the request and its callbacks mirror setTempPic.
            map.put("facePic", isOpen ? 1 : 0);
            settingApi
                    .saveMessageSettings(map)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoadingFace(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<Object>(
                            response -> onFacePicSet(isOpen, response),
                            error -> onFacePicError(isOpen, error)
                    ));
        }
    }
}
