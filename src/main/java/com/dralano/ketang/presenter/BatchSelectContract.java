package com.dralano.ketang.presenter;

import a.n.b.f.a_2;
import b.a.b0;
import b.a.g0;
import b.a.t0.f;
import b.a.u0.c_2;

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

    public interface RangeView extends BaseView<a_2> {
        void showBatchList(List<ChoiceBean> batchList);

        void onBatchSubmitted();
    }

    public static class RangePresenter extends BasePresenter<RangeView> {
        private final ApiService classApi;

        public RangePresenter(@f RangeView batchView) {
            super(batchView);
            classApi = getService(ApiService.class);

        }

        public void loadBatch() {
            classApi.c()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().b(a_2.DESTROY))
                    .doOnSubscribe(this::beginLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onBatchLoaded));
        }

        private void beginLoading(c_2 disposable) throws Exception {
            showLoading();
        }

        private void onBatchLoaded(List<ChoiceBean> list) {
            if (view != null) {
                view.showBatchList(list);
            }
        }

        /**
         * Sends one request per map entry, with the key and value as the two arguments, and turns
         * them into a single combined response. flatMap can overlap the requests and lists their
         * responses in arrival order. An empty map sends nothing and yields code 0.
         */
        public void submitBatch(HashMap<Integer, Integer> selectMap) {
            b0.fromIterable(selectMap.entrySet())
                    .flatMap(this::requestBatchEntry)
                    .compose(SchedulerTransformers.applySchedulers())
                    .toList()
                    .b0(responses -> {
                        //任一请求失败则返回该失败结果
                        ApiResponse response = new ApiResponse();
                        // Only the first failure found is reported; any later failures are
                        // dropped.
                        for (Object o : responses) {
                            ApiResponse<Object> submit = (ApiResponse) o;
                            if (!submit.isSuccess()) {
                                response.setCode(submit.getCode());
                                response.setErrorInfo(submit.getErrorInfo());
                                return b0.just(response);
                            }
                        }
                        // Code 0 marks overall success, reached only when every entry passed.
                        response.setCode(0);
                        return b0.just(response);
                    })
                    .compose(view.getLifecycleProvider().b(a_2.DESTROY))
                    .doOnSubscribe(this::beginBatch)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onBatchDone));
        }

        /**
         * The raw Map.Entry key and value are cast to Integer, which matches selectMap's
         * HashMap<Integer, Integer>.
         */
        private g0<ApiResponse<Object>> requestBatchEntry(Map.Entry entry) throws Exception {
            return classApi.d((Integer) entry.getKey(), (Integer) entry.getValue());
        }

        private void beginBatch(c_2 disposable) throws Exception {
            showLoading();
        }

        /**
         * The combined response is not passed on; the view is only told that the batch finished.
         */
        private void onBatchDone(Object o) {
            if (view != null) {
                view.onBatchSubmitted();
            }
        }
    }

}
