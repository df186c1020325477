/*
 * Shows and edits the user's profile for an activity view. Name, school, subject, gender and
 * region updates each fill one shared params map and go through postUserInfo, which runs
 * updateMemberInfo with a loading indicator and ties it to the activity's DESTROY event. The
 * avatar is uploaded as a multipart file by a separate request. After each successful change a
 * PageTypeEvent for the mine page is posted on EventBus, and the view shows the value that was
 * sent. showUserInfo fills the view from a loaded profile, turning region codes into names through
 * RegionDao.
 */
package com.dralano.ketang.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.cache.RegionDao;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.util.FileUris;
import com.dralano.ketang.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoContract {

    public interface UserInfoView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {

        void showGender(int sex);

        void showName(String username);

        void showSchool(String school);

        void showRegion(String province, String city, String town);

        void showSubjects(String subjectIdsStr, String subjectesName);

        void showAvatar(String imageUrl);
    }

    public static class UserInfoPresenter extends BasePresenter<UserInfoView> {

        private final ApiService userApi;
        /**
         * Reused by every update method; each one clears it before putting its own keys, so no
         * field from an earlier update is resent.
         */
        private final Map<String, Object> params;

        public UserInfoPresenter(UserInfoView mView) {
            super(mView);
            userApi = getService(ApiService.class);
            params = new HashMap<>();
        }

        /**
         * The server's info string is not used; the view shows the gender that was sent.
         */
        private void onGenderUpdated(final int sex, String info) {
            // Posted before the view check, so listeners learn of the change even when this view
            // is gone.
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showGender(sex);
            }
        }

        private void onRegionUpdated(final String prov, final String city,
                                     final String town, String info) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showRegion(prov, city, town);
            }
        }

        private void onNameUpdated(final String name, String info) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showName(name);
            }
        }

        private void onSchoolUpdated(final String school, String info) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showSchool(school);
            }
        }

        private void onSubjectUpdated(final String subjectIdsStr, final String subjectesName, String info) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showSubjects(subjectIdsStr, subjectesName);
            }
        }

        private void onSubscribeUpdate(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * Called inside flatMap, so the file part is built when the stream runs, not when
         * uploadAvatar is called.
         */
        private ObservableSource<ApiResponse<String>> uploadAvatarFile(final String filePath) throws Exception {
            return userApi.uploadUserFace(FileUris.createFormPart(new File(filePath), "file"));
        }

        private void onSubscribeAvatar(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * The view shows the local file path as the avatar, not a server URL, and the success
         * toast appears only while the view exists.
         */
        private void onAvatarUploaded(final String fileUri, String info) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MINE_PAGE));
            if (view != null) {
                view.showAvatar(fileUri);
                ToastUtil.showAppShortToast("头像上传成功");
            }
        }

        /**
         * Every profile update goes through here. It uses the shared schedulers, is cancelled on
         * DESTROY, shows loading on subscribe and hides it when the request ends; the observer
         * decides what happens on success.
         */
        private void postUserInfo(Map<String, Object> params, ResultObserver<String> observer) {
            userApi.updateMemberInfo(params).compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubscribeUpdate(disposable)).doFinally(() -> hideLoading())
                    .subscribe(observer);
        }

        /**
         * Each update sends only its own key, and the callback captures the new value to show it
         * on success.
         */
        public void updateName(final String name) {
            params.clear();
            params.put("name", name);
            postUserInfo(params, new ResultObserver<>((result) -> onNameUpdated(name, result)));
        }

        public void updateSchool(final String school) {
            params.clear();
            params.put("school", school);
            postUserInfo(params, new ResultObserver<>((result) -> onSchoolUpdated(school, result)));
        }

        /**
         * Only the ids go to the server; subjectesName is kept just for the view.
         */
        public void updateSubjects(final String subjectIdsStr, final String subjectesName) {
            params.clear();
            params.put("subjectId", subjectIdsStr);
            postUserInfo(params, new ResultObserver<>((result) -> onSubjectUpdated(subjectIdsStr, subjectesName, result)));
        }

        public void uploadAvatar(final String filePath) {
            Observable.just(filePath).flatMap(s -> uploadAvatarFile(s))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubscribeAvatar(disposable)).doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<String>((result) -> onAvatarUploaded(filePath, result)));
        }

        /**
         * Without a view nothing happens; otherwise every field is pushed in a fixed order.
         */
        public void showUserInfo(UserProfileBean bean) {
            if (view == null) {
                return;
            }
            view.showAvatar(bean.getUserface());
            view.showName(bean.getUsername());
            view.showGender(bean.getSex());
            // A province code of 0 means no region is set, shown as three empty strings.
            if (bean.getRegionsProv() == 0) {
                view.showRegion("", "", "");
            } else {
                // Level 1 is used for the province code, 2 for the city and 3 for the town, the
                // same levels updateRegion uses to map names back to codes.
                String prov = RegionDao.getInstance().getNameByCode(1,
                        bean.getRegionsProv());
                String city;
                // Same province and city code: the city name is the province name
                if (bean.getRegionsProv() == bean.getRegionsCity()) {
                    city = prov;
                } else {
                    city = RegionDao.getInstance().getNameByCode(2,
                            bean.getRegionsCity());
                }
                // The town is looked up even when the city took the province's name.
                String town = RegionDao.getInstance().getNameByCode(3,
                        bean.getRegionsTown());
                view.showRegion(prov, city, town);
            }
            view.showSchool(bean.getSchool());
            view.showSubjects(bean.getSubjectId(), bean.getSubjectName());
        }

        /**
         * Turns the three names back into codes with RegionDao and sends all three keys in one
         * request.
         */
        public void updateRegion(String prov, String city, String town) {
            showLoading();
            int provCode = RegionDao.getInstance().getCodeByName(1, prov);
            int cityCode = RegionDao.getInstance().getCodeByName(2, city);
            int townCode = RegionDao.getInstance().getCodeByName(3, town);
            params.clear();
            params.put("regionsProv", provCode);
            params.put("regionsCity", cityCode);
            params.put("regionsTown", townCode);
            postUserInfo(params, new ResultObserver<>((result) -> onRegionUpdated(prov, city, town, result)));
        }

        /**
         * gender is sent under the key "sex" and passed to showGender on success.
         */
        public void updateGender(final int gender) {
            params.clear();
            params.put("sex", gender);
            postUserInfo(params, new ResultObserver<>((result) -> onGenderUpdated(gender, result)));
        }
    }
}
