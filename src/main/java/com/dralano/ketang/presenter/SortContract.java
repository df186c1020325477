/*
 * Loads the lecture button list for reordering and saves the order the user picks. loadList
 * fetches buttons, keeps those with id up to 6 and passes them to showList; saveOrder numbers the
 * given list in its current order and sends it as JSON. Both requests use the shared scheduler
 * transformer and end on activity destroy; only loadList shows loading.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.util.CommonUtil;

import java.util.List;

public class SortContract {

    public interface LectureBtnSortView extends BaseView<ActivityEvent> {
        void showList(List<ButtonBean> list);
    }

    public static class LectureBtnSortPresenter extends BasePresenter<LectureBtnSortView> {
        private final ApiService commonApi = getService(ApiService.class);

        public LectureBtnSortPresenter(@NonNull LectureBtnSortView view) {
            super(view);
        }

        public void loadList() {
            commonApi.getButtonList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onListLoaded));
        }

        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onListLoaded(List<ButtonBean> res) {
            if (view != null) {
                // A null or empty list skips filtering and reaches the view as is, so showList
                // must accept null. Otherwise buttons with ids 1 to 8 arrive as ids 1 to 6, in
                // their original order.
                if (res != null && res.size() > 0) {
                    Observable.fromIterable(res)
                            .filter(bean -> bean.getId() <= 6)
                            .toList()
                            .subscribe(list -> renderList(list));
                } else {
                    view.showList(res);
                }
            }
        }

        private void renderList(List list) throws Exception {
            view.showList(list);
        }

        public void saveOrder(List<ButtonBean> list) {
            // The list passed in is changed in place: its beans' sort fields are rewritten before
            // upload.
            Observable.just(list)
                    .flatMap(emitted -> applySortAndSave(list, emitted))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<>(ResultObserver.ERROR_IGNORE));
        }

        /**
         * Sort values are 1-based positions in the list, e.g. three buttons in order get 1, 2 and
         * 3; the emitted argument is the same list and is not used.
         */
        private ObservableSource applySortAndSave(final List<ButtonBean> buttons, List<ButtonBean> emitted) throws Exception {
            int count = 0;
            for (ButtonBean button : buttons) {
                count++;
                button.setSort(count);
            }
            String jsonValue = CommonUtil.toJson(buttons);
            return commonApi.sortButtons(jsonValue);
        }
    }
}
