/*
 * Builds a friend list from two sources merged into one list: server contacts (showContacts,
 * marked in-school) and then phone contacts (showSortedContacts), which are read once
 * READ_CONTACTS is available. Both sources go through appendFriends. It keeps a foot item last in
 * friends, inserts new items before it, and refreshes the index bar and the adapter, which share
 * that same list object. initBeforeViews starts by loading the current user's share info, which
 * feeds the invite share board, and the server contacts. When nothing can be listed, an empty view
 * asks the user to bind a mobile number, invite friends, or grant the permission.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.ColleagueAdapter;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.bean.ShareInfoBean;
import com.dralano.ketang.databinding.ActivityFriendsListBinding;
import com.dralano.ketang.presenter.ContactContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.PermissionDialog;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListActivity extends MVPActivity<ActivityFriendsListBinding, ContactContract.ContactPresenter> implements ContactContract.ContactView {
    /**
     * The single list handed to the adapter, the SuspensionDecoration and the index bar. It is
     * changed in place and then announced with notifyDataSetChanged. Once non-empty, its last
     * element is always the foot item.
     */
    private final List<ContactListItem> friends = new ArrayList<>();
    private ColleagueAdapter colleagueAdapter;
    /**
     * Built on the first shareApp call and reused after that.
     */
    private ShareAction shareAction;
    /**
     * Null until showCurrentUser runs. While it is null or its URL is empty, shareApp refuses to
     * open the board.
     */
    private ShareInfoBean shareInfo;

    @Override
    public void showCurrentUser(ShareInfoBean info) {
        this.shareInfo = info;
    }

	@Override
    public void showContactError() {
        // The permission empty view replaces the list only when nothing has been listed. Friends
        // already shown stay visible.
        if (friends.isEmpty()) {
            colleagueAdapter.setEmptyView(new EmptyView(getContext()).setPictureAndTip(R.mipmap.ic_search_fail, getString(R.string.tip_no_permission_no_friend)));
        }

        PermissionDialog.newBuilder(getContext(), getSupportFragmentManager()).setTip(getString(R.string.permission_contact_tip)).setCloseOnConfirm(false).setListener(new PermissionDialog.PermissionListener() {
            @Override
            public void onSettingsClick() {
                // Going to settings closes this screen, so the list is rebuilt when it is opened
                // again.
                finish();
            }

            @Override
            public void onCancelClick() {
                // 取消就不显示什么了
            }
        }).show();
    }

    @Override
    public void showContacts(List<ContactBean> contacts) {
        // If the server list is empty and no mobile number is bound, the bind prompt is shown and
        // phone contacts are never read. With a bound number, the method falls through to the
        // phone contacts.
        if (contacts == null || contacts.isEmpty()) {
            if (!UserSession.isBindMobile()) {
                showBindEmpty();
                return;
            }
        } else {
            appendFriends(contacts, true);
        }

        // 读取手机通讯录
        checkContactPermission();
    }

    @Override
    protected ContactContract.ContactPresenter createPresenter() {
        return new ContactContract.ContactPresenter(this);
    }

    @Override
    public void showSortedContacts(List<ContactBean> contacts) {
        // Phone contacts came back empty. The invite prompt appears only if no server contacts
        // were listed either.
        if (contacts == null || contacts.isEmpty()) {
            // 联系人为空，直接显示邀请好友功能
            if (friends.isEmpty()) {
                showInviteEmpty();
            }
            return;
        }

        // Phone contacts are appended unsorted here, as non-in-school items.
        appendFriends(contacts, false);
    }

    private void appendFriends(@NonNull List<ContactBean> contacts, boolean inSchool) {
        if (contacts.isEmpty()) {
            return;
        }

        // The search bar, hidden in initViews, appears once any friend exists.
        binding.searchBar.getRoot().setVisibility(View.VISIBLE);
        if (friends.isEmpty()) {
            // The foot item is added only with the first batch, so later batches insert before it
            // at size() - 1. Example: [foot] plus 3 items gives [a,b,c,foot], then 2 more go in at
            // index 3 to give [a,b,c,d,e,foot].
            friends.add(ContactListItem.newFootBean());
        }

		List<ContactListItem> items = new ArrayList<>();
        for (ContactBean bean : contacts) {
            items.add(inSchool ? ContactListItem.newInSchoolBean(bean) : ContactListItem.newSortListBean(bean));
        }

		if (inSchool) {
            // Only server items are sorted by pinyin here. Phone contacts arrive through
            // showSortedContacts.
            presenter.sortByPinyin(items);
        }
        if (!friends.isEmpty()) {
            friends.addAll(friends.size() - 1, items);
        }

        // The index bar re-reads the shared list, and requestLayout remeasures its letters.
        binding.indexBar.setSourceData(friends).requestLayout();
        colleagueAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // loadCurrentUser answers in showCurrentUser, and loadContacts answers in showContacts.
        presenter.loadCurrentUser();
        presenter.loadContacts();
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.friend);

		binding.titleBar.tvTitleBarRight.setTextColor(ContextCompat.getColor(getContext(), R.color.CF));
        binding.titleBar.tvTitleBarRight.setText(R.string.invite_friend);
        binding.titleBar.tvTitleBarRight.setVisibility(View.VISIBLE);

		binding.searchBar.tvSearchEntry.setText(R.string.hint_search_edit_friend);
        // Stays hidden until appendFriends adds the first batch.
        binding.searchBar.getRoot().setVisibility(View.GONE);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);

		SuspensionDecoration decoration = new SuspensionDecoration(getContext(), null);
        // Section titles are drawn from friends with a 22dp title height and 13sp text.
        decoration.setmTitleHeight(DensityUtil.dp2px(getContext(), 22)).setTitleFontSize(DensityUtil.sp2px(getContext(), 13)).setmDatas(friends);

		// The touched letter is shown in binding.index, and the list is scrolled through this same
		// layoutManager.
		binding.indexBar.setHintTextView(binding.index).setLayoutManager(layoutManager).setNeedRealIndex(true);

		binding.list.addItemDecoration(decoration);
        binding.list.addItemDecoration(ListItemDecoration.newBuilder().setColor(ContextCompat.getColor(getContext(), R.color.CK)).setDividerSize(1).build());

		// The adapter holds the friends list itself, so later in-place changes show up after
		// notifyDataSetChanged.
		colleagueAdapter = new ColleagueAdapter(false);
        colleagueAdapter.setNewData(friends);
        binding.list.setAdapter(colleagueAdapter);
    }

	@SuppressLint("CheckResult")
    private void checkContactPermission() {
        // Below API 23 the permission is granted at install, so contacts are read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);

            // 检测是否有权限
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
                // 显示说明对话框
                new AlertDialog.Builder(this).setTitle("提示").setMessage("通讯录权限使用说明：用于获取您通讯录中使用轻课堂的好友").setCancelable(true).show();

				// 稍等片刻再申请权限
                binding.getRoot().postDelayed(() -> {
                    // 申请权限
                    rxPermissions.requestEach(android.Manifest.permission.READ_CONTACTS).subscribe(this::onPermissionResult, this::onPermissionError);
                }, 500);
            } else {
                presenter.readPhoneContacts(getContentResolver());
            }
        } else {
            presenter.readPhoneContacts(getContentResolver());
        }
    }

	/**
	 * A failure of the permission stream shows the same prompt as a denial.
	 */
	private void onPermissionError(Throwable e) throws Exception {
        showContactError();
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // Granted reads the contacts. Denied with the rationale flag shows the prompt. Denied
        // without it shows nothing.
        if (permission.granted) {
            presenter.readPhoneContacts(getContentResolver());
        } else if (permission.shouldShowRequestPermissionRationale) {
            showContactError();
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

		binding.titleBar.tvTitleBarRight.setOnClickListener(this::onShareClick);
        binding.searchBar.getRoot().setOnClickListener(this::onSearchClick);

		colleagueAdapter.setOnItemClickListener(this::onItemClick);
        colleagueAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onShareClick(View view) {
        shareApp();
    }

	private void onSearchClick(View view) {
        // Passes the adapter's current data, foot item included, to the search screen.
        SearchFriendActivity.start(getContext(), new SearchFriendActivity.SearchSourceData(colleagueAdapter.getData()));
    }

	private void onInviteClick(View view) {
        shareApp();
    }

	private void onBindMobileClick(View view) {
        BindMobileActivity.start(this, null);
        // This list closes once the bind screen is opened.
        finish();
    }

	private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only items of view type 10 react to a tap, by opening the share board. Every other type
        // is ignored.
        switch (adapter.getItemViewType(position)) {
            case 10:
                shareApp();
                break;
        }
    }

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The invite button inside a row opens the same share board.
        if (view.getId() == R.id.tv_invite) {
            shareApp();
        }
    }

	private void shareApp() {
        if (shareAction == null) {
            // Targets are WeChat and WeChat Moments. onStart logs the analytics event, and each
            // outcome shows a toast.
            shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    MobclickAgent.onEvent(getContext(), "invite_colleague");
                }

				@Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtil.showShortToast(getContext(), "分享成功");
                }

				@Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtil.showShortToast(getContext(), "分享失败");
                }

				@Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtil.showShortToast(getContext(), "取消分享");
                }
            });
        }

        // Checked after shareAction is built, so the action exists even when the content is
        // missing.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getShareUrl())) {
            ToastUtil.showAppShortToast("分享内容为空");
            return;
        }

        // The web card takes its URL, title, description and logo from shareInfo.
        UMWeb web = new UMWeb(shareInfo.getShareUrl());
        web.setTitle(shareInfo.getShareTitle());
        web.setDescription(shareInfo.getShareDescript());
        web.setThumb(new UMImage(getContext(), shareInfo.getShareLogoUrl()));

		shareAction.withMedia(web);
        // A fresh board config on each open: no item background shape, plus title and cancel
        // texts.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setTitleText("邀请好友一起使用轻课堂");
        config.setCancelButtonText("取消");
        shareAction.open(config);
    }

	private void showBindEmpty() {
        // The button runs onBindMobileClick, which opens binding and closes this screen.
        colleagueAdapter.setEmptyView(new EmptyView(getContext()).setPictureTipAndButton(R.mipmap.ic_search_fail, getString(R.string.tip_no_bind_no_friend), getString(R.string.bind_mobile_number)).setButtonBackground(R.drawable.shape_round_green_c2).setButtonClickListener(this::onBindMobileClick));
    }

	private void showInviteEmpty() {
        // The button runs onInviteClick, which opens the share board.
        colleagueAdapter.setEmptyView(new EmptyView(getContext()).setPictureTipAndButton(R.mipmap.ic_search_fail, getString(R.string.tip_empty_friend), getString(R.string.invite_friend)).setButtonClickListener(this::onInviteClick));
    }
}
