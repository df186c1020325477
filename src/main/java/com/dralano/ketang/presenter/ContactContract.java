/*
 * Feeds the colleague screen from three sources: the current user's share info, the school
 * colleague list, and the phone's contacts narrowed by the server to those it recognises. The
 * static helpers read the contacts provider into JSON, send it to getAddressList and sort the
 * answer by pinyin before it reaches a presenter. ContactPresenter.Presenter reuses the same
 * helpers. sortItems and sortContacts share pinyinOf, so adapter rows and server results follow
 * the same order, with nameless entries last.
 */
package com.dralano.ketang.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.api.ShareApi;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.bean.ShareInfoBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The colleague list: school colleagues, then the phone's contacts matched against the server's
 * users, and the invite text for sharing the app.
 */
public class ContactContract {

    public interface ContactView extends BaseView<ActivityEvent> {
        void showCurrentUser(ShareInfoBean info);

        /** School colleagues. */
        void showContacts(List<ContactBean> contacts);

        /** Matched phone contacts, in pinyin order. */
        void showSortedContacts(List<ContactBean> contacts);

        void showContactError();
    }

    public static class ContactPresenter extends BasePresenter<ContactView> {
        private final ShareApi shareApi;

        public ContactPresenter(@NonNull ContactView view) {
            super(view);
            shareApi = getService(ShareApi.class);
        }

        public void loadCurrentUser() {
            // Share-info failures use ERROR_IGNORE, so the user sees no error, and no loading
            // indicator is shown for this call.
            shareApi.getShareInfo()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<ShareInfoBean>(info -> onShareInfo(info), ResultObserver.ERROR_IGNORE));
        }

        public void loadContacts() {
            // The loading indicator covers only the colleague request. doFinally hides it on
            // success, failure or disposal.
            shareApi.getColleagueList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<ContactBean>>(list -> onColleagues(list)));
        }

        /**
         * Reads the phone's contacts off the main thread and asks the server which of them are
         * users.
         */
        public void readPhoneContacts(final ContentResolver resolver) {
            // Shows no loading indicator. The view is updated only when the server's match
            // arrives, already sorted by matchPhoneContacts.
            matchPhoneContacts(shareApi, resolver)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResultObserver<List<ContactBean>>(list -> onPhoneContacts(list)));
        }

        public void sortByPinyin(List<ContactListItem> items) {
            // Sorts the caller's list in place, so the caller must refresh its adapter afterwards.
            sortItems(items);
        }

        private void onShareInfo(ShareInfoBean info) {
            if (view != null) {
                view.showCurrentUser(info);
            }
        }

        private void onColleagues(List<ContactBean> list) {
            if (view != null) {
                view.showContacts(list);
            }
        }

        private void onPhoneContacts(List<ContactBean> list) {
            if (view != null) {
                view.showSortedContacts(list);
            }
        }
    }

    /**
     * The phone's contacts as a JSON list of {name, mobile}, sent to getAddressList; the answer is
     * sorted by pinyin. Reading runs on the io scheduler.
     */
    static Observable<ApiResponse<List<ContactBean>>> matchPhoneContacts(final ShareApi shareApi, final ContentResolver resolver) {
        // fromCallable defers the contacts query until subscription. This subscribeOn is the one
        // closest to the source, so it decides the query's thread even if a later operator adds
        // another subscribeOn.
        return Observable.fromCallable(() -> readContactsJson(resolver))
                .subscribeOn(Schedulers.io())
                .flatMap(json -> shareApi.getAddressList(json))
                .map(response -> {
                    // Sorts in place only a successful response that carries data. A failed or
                    // data-less response passes through unchanged for ResultObserver to handle.
                    if (response.isSuccess() && response.getData() != null) {
                        sortContacts(response.getData());
                    }
                    return response;
                });
    }

    private static String readContactsJson(ContentResolver resolver) {
        List<Map<String, String>> contacts = new ArrayList<>();
        // The projection order fixes the columns read below: index 0 is the display name and index
        // 1 the number. The phone table has one row per number, so a contact with two numbers
        // yields two entries.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String mobile = cursor.getString(1);
                    // Rows with a null or empty number are skipped.
                    if (!TextUtils.isEmpty(mobile)) {
                        Map<String, String> contact = new HashMap<>();
                        contact.put("name", cursor.getString(0));
                        // Keeps only digits and '+'. For example, "(01) 23-45" becomes "012345".
                        contact.put("mobile", mobile.replaceAll("[^0-9+]", ""));
                        contacts.add(contact);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        // With a null cursor or no numbered rows, the empty list is what gets serialized and sent.
        return CommonUtil.toJson(contacts);
    }

    /**
     * Keys are the uppercased pinyin of each row's target; rows whose target is "#" go last.
     */
    static void sortItems(List<ContactListItem> items) {
        // Lists with zero or one item return here without their base index pinyin being set.
        if (items == null || items.size() < 2) {
            return;
        }
        for (ContactListItem item : items) {
            // Computes each key once and stores it on the item, so the comparator only compares
            // stored strings.
            item.setBaseIndexPinyin(pinyinOf(item.getTarget()));
        }
        Collections.sort(items, (lhs, rhs) -> lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin()));
    }

    static void sortContacts(List<ContactBean> contacts) {
        // Unlike sortItems, recomputes both keys inside the comparator on every comparison and
        // stores nothing on the beans.
        Collections.sort(contacts, (lhs, rhs) -> pinyinOf(nameOf(lhs)).compareTo(pinyinOf(nameOf(rhs))));
    }

    /** The same text ContactListItem indexes a phone contact by. */
    private static String nameOf(ContactBean bean) {
        // A null or empty nickname maps to "#", which pinyinOf turns into the key that sorts last.
        return TextUtils.isEmpty(bean.getNickName()) ? "#" : bean.getNickName();
    }

    private static String pinyinOf(String target) {
        // Null, empty and "#" all map to this one key.
        if (target == null || target.isEmpty() || "#".equals(target)) {
            // after every letter
            return "\uffff";
        }
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < target.length(); k++) {
            // Converts each character on its own and uppercases it, so comparison runs on the
            // joined pinyin. For example, "王a" gives "WANGA".
            builder.append(Pinyin.toPinyin(target.charAt(k)).toUpperCase());
        }
        return builder.toString();
    }
}
