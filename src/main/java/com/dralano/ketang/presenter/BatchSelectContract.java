/*
 * Loads a list of choices for a time range and submits one time-range setting per map entry,
 * merging all replies into one result. Loading shows around both requests and ends in doFinally.
 * Submission fans out one request per entry, waits for every reply, then reduces them to a single
 * ApiResponse that carries the first failure found or code 0. The view is told only that the batch
 * finished, not which entries succeeded.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.ChoiceBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSelectContract {

    public interface RangeView extends BaseView<ActivityEvent> {
        void showBatchList(List<ChoiceBean> batchList);

        void onBatchSubmitted();
    }

    public static class RangePresenter extends BasePresenter<RangeView> {
        private final ApiService classApi;

        public RangePresenter(@NonNull RangeView batchView) {
            super(batchView);
            classApi = getService(ApiService.class);

        }

        /**
         * Loading shows from subscription until the stream ends; the result list goes straight to
         * the view.
         */
        public void loadBatch() {
            classApi.getHsTimeRange()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onBatchLoaded));
        }

        private void beginLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onBatchLoaded(List<ChoiceBean> list) {
            if (view != null) {
                view.showBatchList(list);
            }
        }

        /**
         * flatMap can run the requests concurrently, so replies arrive in any order; toList waits
         * for all of them before the merge. An empty map sends no request, yields an empty list
         * and ends as code 0.
         */
        public void submitBatch(HashMap<Integer, Integer> selectMap) {
            Observable.fromIterable(selectMap.entrySet())
                    .flatMap(this::requestBatchEntry)
                    .compose(SchedulerTransformers.applySchedulers())
                    .toList()
                    .flatMapObservable(responses -> {
                        //任一请求失败则返回该失败结果
                        ApiResponse<Object> response = new ApiResponse<>();
                        // The scan runs in reply order, not map order, so if two entries fail, the
                        // one whose reply arrived first supplies the code and error text.
                        for (Object o : responses) {
                            ApiResponse<Object> submit = (ApiResponse) o;
                            if (!submit.isSuccess()) {
                                response.setCode(submit.getCode());
                                response.setErrorInfo(submit.getErrorInfo());
                                return Observable.just(response);
                            }
                        }
                        // Reached only when no reply failed; for example a map {3=1, 5=2} with
                        // both replies successful gives code 0.
                        response.setCode(0);
                        return Observable.just(response);
                    })
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::beginBatch)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onBatchDone));
        }

        /**
         * The raw Map.Entry is cast, so the map's keys and values must both be Integer or the cast
         * throws inside the stream.
         */
        private ObservableSource<ApiResponse<Object>> requestBatchEntry(Map.Entry entry) throws Exception {
            return classApi.setBrowsableTimeRange((Integer) entry.getKey(), (Integer) entry.getValue());
        }

        private void beginBatch(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The merged response is ignored; the view is only told the submission finished.
         */
        private void onBatchDone(Object o) {
            if (view != null) {
                view.onBatchSubmitted();
            }
        }
    }

}
