/*
 * Sends the sid, token, mobile and password to the API's setPassword call and hands the returned
 * UserBean to the view's onLoginSuccess. The loading indicator shows for the life of the request,
 * which is bound to the activity's DESTROY event.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class LoginPresenter {

    public interface View2 extends BaseView<ActivityEvent> {
        void onLoginSuccess(UserBean user);
    }

    public static class Presenter extends BasePresenter<LoginPresenter.View2> {

        private final ApiService userApi = getService(ApiService.class);

        public Presenter(LoginPresenter.View2 mView) {
            super(mView);
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Only forwards the bean to the view; nothing is stored here.
         */
        private void saveUser(UserBean res) {
            view.onLoginSuccess(res);
        }

        /**
         * doFinally hides the indicator on success, failure or disposal alike.
         */
        public void login(String sid, final String token, String mobile, String password) {
            userApi.setPassword(sid, token, mobile, password)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<UserBean>(bean -> saveUser(bean)));
        }
    }
}
