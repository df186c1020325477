/*
 * Backs the fragment where a teacher picks colleagues to share with. It loads the school
 * colleagues, the groups most recently shared with, and the phone contacts the server recognises.
 * Phone-contact matching and pinyin sorting come from ContactContract's static helpers, so both
 * screens read, match and order contacts the same way. Every request is bound to the fragment's
 * DESTROY event, and each callback checks that the view is still attached.
 */
package com.dralano.ketang.presenter;

import android.content.ContentResolver;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.ShareApi;
import com.dralano.ketang.bean.ClassGroup;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.List;

/**
 * Picking colleagues: school colleagues, the groups last shared with, and matched phone contacts.
 */
public class ContactPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        /** School colleagues. */
        void showStudents(List<ContactBean> data);

        /** The groups last shared with. */
        void showTeachers(List<ClassGroup> data);

        /** Matched phone contacts, in pinyin order. */
        void showContactList(List<ContactBean> data);

        void showContactsEmpty();
    }

    public static class Presenter extends BasePresenter<ContactPresenter.View2> {
        /**
         * Field initializers run after super(mView) returns, so getService is already usable here.
         */
        private final ShareApi shareApi = getService(ShareApi.class);

        public Presenter(@NonNull ContactPresenter.View2 mView) {
            super(mView);
        }

        public void loadTeacherList() {
            // Only this request shows the loading indicator. The recent groups and phone contacts
            // load without one.
            shareApi.getColleagueList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<ContactBean>>(list -> onColleagues(list)));
        }

        /**
         * Errors are ignored: the list simply has no recent row.
         */
        public void loadClassList() {
            // The recent groups are delivered through showTeachers.
            shareApi.getLatestShares()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<List<ClassGroup>>(list -> onLatestShares(list), ResultObserver.ERROR_IGNORE));
        }

        public void readPhoneContacts(ContentResolver resolver) {
            // The contacts query runs on the io scheduler chosen inside matchPhoneContacts, and
            // the results arrive already in pinyin order.
            ContactContract.matchPhoneContacts(shareApi, resolver)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResultObserver<List<ContactBean>>(list -> onPhoneContacts(list)));
        }

        public void sortByPinyin(List<ContactListItem> items) {
            // Sorts in place, the same way as the activity screen, with "#" targets last.
            ContactContract.sortItems(items);
        }

        private void onColleagues(List<ContactBean> list) {
            if (view != null) {
                // School colleagues are delivered through showStudents.
                view.showStudents(list);
            }
        }

        private void onLatestShares(List<ClassGroup> list) {
            if (view != null) {
                view.showTeachers(list);
            }
        }

        private void onPhoneContacts(List<ContactBean> list) {
            if (view != null) {
                // Matched phone contacts are delivered through showContactList.
                view.showContactList(list);
            }
        }
    }
}
