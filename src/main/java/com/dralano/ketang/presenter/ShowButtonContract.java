/*
 * Asks the server whether an action button should be visible and, if so, tells the view to show
 * it. There is no hide callback, so a false answer leaves the view as it is. Errors go to
 * ResultObserver.ERROR_IGNORE and no loading indicator is shown.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.bean.ButtonVisibility;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;

public class ShowButtonContract {
    public interface ShowButtonView extends BaseView<ActivityEvent> {
        void showActionButton();
    }

    public static class ShowButtonPresenter extends BasePresenter<ShowButtonView> {
        private final ApiService service;

        public ShowButtonPresenter(@NonNull ShowButtonView view) {
            super(view);
            this.service = RetrofitClient.getInstance().createService(ApiService.class);
        }

        public void loadShowButton() {
            service.getCancelButton()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ButtonVisibility>(c -> handleButtonState(c), ResultObserver.ERROR_IGNORE));
        }

        /**
         * Returns before reading res when the view is null; res itself is not checked for null.
         */
        private void handleButtonState(ButtonVisibility res) {
            if (view == null) return;
            if (res.isShowButton()) {
                view.showActionButton();
            }
        }
    }
}
