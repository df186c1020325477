/*
 * Fetches refund orders for a list screen and reports them to a fragment view. loadList runs the
 * order request through the shared schedulers and binds it to the fragment lifecycle. It tags both
 * the success and the error callback with the caller's requestId, so the view can match each
 * answer to its request.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import android.annotation.SuppressLint;

import com.dralano.ketang.bean.RefundOrderBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResultConsumer;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.OrderApi;

import java.util.List;

public class ItemListContract {

    public interface ItemListView extends BaseView<FragmentEvent> {

        void onListLoaded(int requestId, List<RefundOrderBean> list, boolean hasNextPage);

        void onLoadError(int requestId);
    }

    public static class ItemListPresenter extends BasePresenter<ItemListView> {

        private OrderApi listApi;

        public ItemListPresenter(ItemListView mView) {
            super(mView);
            listApi = getService(OrderApi.class);
        }

        /**
         * Calls getOrderList with status, requestId and 20. Success passes the list and
         * response.isEnd() to the view, and bindToLifecycle drops the response if the fragment
         * reaches the matching end event first.
         */
        @SuppressLint("CheckResult")
        public void loadList(int status, int requestId) {
            listApi.getOrderList(status, requestId, 20)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindToLifecycle()).subscribe(
                    new ApiResultConsumer<ListResponse<RefundOrderBean>>() {
                        @Override
                        public void onSuccess(ListResponse<RefundOrderBean> response) {
                            if (view != null) {
                                view.onListLoaded(requestId, response.getList(), response.isEnd());
                            }
                        }
                    }, new DefaultErrorConsumer() {
                        @Override
                        public boolean shouldIgnoreError(Throwable throwable) {
                            if (view != null) {
                                view.onLoadError(requestId);
                            }
                            return super.shouldIgnoreError(throwable);
                        }
                    });
        }
    }
}
