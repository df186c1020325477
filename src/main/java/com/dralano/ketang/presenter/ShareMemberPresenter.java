/*
 * Defines the view contract and presenter for sharing: the presenter fetches the libraries that
 * can be chosen and sends one share request, and reports each result back to the view. Both
 * requests use the same RxJava chain. They run on the shared scheduler transformer and are bound
 * to the activity's DESTROY event. They show loading on subscribe and hide it in doFinally, which
 * runs on success, error or disposal. Results reach the view only through the two private
 * callbacks, which check the view for null first.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.LibraryBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

/**
 * Sharing a course or a record into resource libraries.
 */
public class ShareMemberPresenter {

    public interface ShareView extends BaseView<ActivityEvent> {
        void showShareList(List<LibraryBean> list);

        void showShareSuccess();
    }

    public static class Presenter extends BasePresenter<ShareMemberPresenter.ShareView> {
        /**
         * Obtained once from the base class when the presenter is built, and used by both
         * requests.
         */
        private final ApiService libraryApi = getService(ApiService.class);

        public Presenter(@NonNull ShareMemberPresenter.ShareView mView) {
            super(mView);
        }

        public void loadShareMembers() {
            libraryApi.getChoiceLibrary()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<LibraryBean>>(list -> onLibraries(list)));
        }

        /**
         * shareType 1 shares a course, 2 a course record; the library ids go as one comma-joined
         * value, e.g. [3, 7] as "3,7".
         */
        public void shareToMembers(int shareId, int shareType, List<Integer> libraryIds) {
            StringBuilder ids = new StringBuilder();
            // The comma goes in before every id but the first, so a single id is sent bare and an
            // empty list sends an empty string.
            for (Integer id : libraryIds) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
            libraryApi.shareLibrary(shareId, shareType, ids.toString())
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<Object>(o -> onShared()));
        }

        private void onLibraries(List<LibraryBean> list) {
            if (view != null) {
                view.showShareList(list);
            }
        }

        private void onShared() {
            if (view != null) {
                view.showShareSuccess();
            }
        }
    }
}
