/*
 * Profile tab: loads the user profile through the presenter, shows the avatar, name and school,
 * and opens the related screens from its rows. showData also copies several profile flags into the
 * shared AppSettingsHolder.settings object, so other code reads the values from the latest load.
 * Loading runs in initBeforeViews, again in lazyLoad while the name text is still empty, and
 * whenever a PageTypeEvent for this page arrives. The EventBus subscriber is registered in
 * initViews and removed in onDestroy.
 */
package com.dralano.ketang.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.FragmentMineBinding;
import com.dralano.ketang.presenter.InfoPresenter;
import com.dralano.ketang.ui.MVPFragment;
import com.dralano.ketang.ui.activity.CourseRecordActivity;
import com.dralano.ketang.ui.activity.FriendCourseRecordActivity;
import com.dralano.ketang.ui.activity.FriendListActivity;
import com.dralano.ketang.ui.activity.MyHomeNoticeListActivity;
import com.dralano.ketang.ui.activity.MyMicroCourseActivity;
import com.dralano.ketang.ui.activity.PersonalInfoActivity;
import com.dralano.ketang.ui.activity.SettingActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MVPFragment<FragmentMineBinding, InfoPresenter.Presenter>
    implements InfoPresenter.View2 {

    /**
     * Latest profile from showData; it stays null until the first successful load, and taps that
     * need it are ignored until then.
     */
    private UserProfileBean userInfo;

    @Override
    protected boolean lazyLoad() {
        // An empty name label means no profile has been shown yet, so the load is retried.
        if (TextUtils.isEmpty(binding.tvName.getText())) {
            presenter.loadData();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        // Only refresh events typed for this page reload the profile.
        if (event.getType() == PageTypeEvent.TYPE_MINE_PAGE) {
            presenter.loadData();
        }
    }

    private void openPersonalInfo(View v) {
        // Does nothing until a profile has loaded.
        if (userInfo != null) PersonalInfoActivity.start(getActivity(), userInfo);
    }

    private void openPersonalInfoDetail(View v) {
        if (userInfo != null) PersonalInfoActivity.startEditName(getActivity(), userInfo);
    }

    private void openMicroCourses(View v) {
        startActivity(new Intent(getActivity(), MyMicroCourseActivity.class));
    }

    private void openCourseRecord(View v) {
        MobclickAgent.onEvent(getContext(), "course_record");
        startActivity(new Intent(getContext(), CourseRecordActivity.class));
    }

    private void openFriendRecords(View v) {
        startActivity(new Intent(getContext(), FriendCourseRecordActivity.class));
    }

    private void openNoticeList(View v) {
        startActivity(new Intent(getContext(), MyHomeNoticeListActivity.class));
    }

    private void openFriendList(View v) {
        startActivity(new Intent(getContext(), FriendListActivity.class));
    }

    private void openSettings(View v) {
        SettingActivity.start(getActivity());
    }

    @Override
    protected void initListeners() {
        binding.lyUserInfo.setOnClickListener(view -> openPersonalInfo(view));
        binding.tvEditName.setOnClickListener(view -> openPersonalInfoDetail(view));
        binding.lyMicroCourse.setOnClickListener(view -> openMicroCourses(view));
        binding.lyCourseRecord.setOnClickListener(view -> openCourseRecord(view));
        binding.lyCourseRecordFriend.setOnClickListener(view -> openFriendRecords(view));
        binding.lyMyHomeNotice.setOnClickListener(view -> openNoticeList(view));
        binding.lyColleague.setOnClickListener(view -> openFriendList(view));
        binding.lySetting.setOnClickListener(view -> openSettings(view));
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        presenter.loadData();
    }

    @Override
    protected InfoPresenter.Presenter createPresenter() {
        return new InfoPresenter.Presenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);
    }

    @Override
    public void initViews() {
        // Registration happens here, so refresh events posted before the views are built are not
        // received.
        EventBus.getDefault()
            .register(this);

        binding.lyTlb.tvTitleBarTitle.setText(R.string.my);
        binding.lyTlb.ivTitleBarLeft.setVisibility(View.GONE);
    }

    @Override
    public void showData(UserProfileBean profileBean) {
        // A null result is ignored, so the previous profile stays on screen.
        if (profileBean == null) {
            return;
        }
        userInfo = profileBean;

        // Shows the default avatar until the image loads, or when the profile has no image.
        Glide.with(getContext())
            .load(userInfo.getUserface())
            .asBitmap()
            .placeholder(R.mipmap.ic_default_user_avatar)
            .into(binding.ivAvatar);
        // Without a username, the name shows a user label plus the masked mobile number, and the
        // edit-name button is shown only in that case.
        binding.tvName.setText(TextUtils.isEmpty(userInfo.getUsername()) ? String.format("用户%s", CommonUtil.maskPhone(userInfo.getMobile())) : userInfo.getUsername());
        binding.tvEditName.setVisibility(TextUtils.isEmpty(userInfo.getUsername()) ? View.VISIBLE : View.GONE);
        // A missing school shows an "unknown" label.
        binding.tvSchool.setText(TextUtils.isEmpty(userInfo.getSchool()) ? "学校：未知" : userInfo.getSchool());

        AppSettingsHolder.AppSettings appSettings = AppSettingsHolder.settings;
        // Only 1 turns publicity and answer-list-first on; any other value stores false.
        appSettings.setOpenCourseRecord(profileBean.getPublicity() == 1);
        appSettings.setShowDangerAlertSet(profileBean.isRegionWarnShow());
        appSettings.setNotifyDangerAlert(profileBean.isRegionWarnReceive());
        appSettings.setNotifyDangerAlertLecture(profileBean.isRegionWarnReceiveInClass());
        appSettings.setFirstShowAnswerRoster(profileBean.getAnswerListFirst() == 1);
    }
}
