/*
 * Loads the third-party menu list and the unread message count for a fragment view. Each public
 * method makes one ApiService request on io and delivers the result on the main thread, dropping
 * it if the fragment is destroyed first. Results reach the view through ResultObserver with errors
 * ignored. The two loads are independent and share no state.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.bean.MenuItem;
import com.dralano.ketang.bean.UnreadCount;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.api.ApiService;

import java.util.List;

public class MessageContract {

    public interface MessageView extends BaseView<FragmentEvent> {

        void showUnreadCount(int count);

        void showMessages(List<MenuItem> list);
    }

    public static class MessagePresenter extends BasePresenter<MessageView> {

        private final ApiService messageApi;

        public MessagePresenter(MessageView mView) {
            super(mView);
            messageApi = getService(ApiService.class);
        }

        /**
         * A failed request never reaches here, so the view keeps what it showed before.
         */
        private void onMessagesLoaded(final List<MenuItem> result) {
            if (view != null) {
                view.showMessages(result);
            }
        }

        /**
         * Only the unread number is taken from the UnreadCount.
         */
        private void onUnreadLoaded(final UnreadCount unreadCount) {
            if (view != null) {
                view.showUnreadCount(unreadCount.getUnReadNum());
            }
        }

        /**
         * iconType is passed to the request unchanged.
         */
        public void loadMessages(int iconType) {
            messageApi.getThirdPartyList(iconType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                    new ResultObserver<List<MenuItem>>((list) -> onMessagesLoaded(list),
                            ResultObserver.ERROR_IGNORE));
        }

        public void loadUnreadCount() {
            messageApi.getUnreadMsgNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                    new ResultObserver<UnreadCount>((result) -> onUnreadLoaded(result),
                            ResultObserver.ERROR_IGNORE));
        }
    }
}
