package com.dralano.ketang.presenter;

import a.n.b.f.a_2;

import b.a.t0.f;

import com.dralano.ketang.bean.ButtonVisibility;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class ShowButtonContract {
    public interface ShowButtonView extends BaseView<a_2> {
        void showActionButton();
    }

    public static class ShowButtonPresenter extends BasePresenter<ShowButtonView> {
        private final ApiService service;

        public ShowButtonPresenter(@f ShowButtonView view) {
            super(view);
            this.service = RetrofitClient.getInstance().createService(ApiService.class);
        }

        public void loadShowButton() {
            service.getCancelButton()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().b(a_2.DESTROY))
                    .subscribe(new ResultObserver<ButtonVisibility>(c -> handleButtonState(c), ResultObserver.ERROR_IGNORE));
        }

        private void handleButtonState(ButtonVisibility res) {
            if (view == null) return;
            if (res.isShowButton()) {
                view.showActionButton();
            }
        }
    }
}
