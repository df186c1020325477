/*
 * Builds the "find" page: a set of fixed entry rows that each open an activity or web page, an
 * unread badge on the notices row, and a list of web function entries supplied by
 * MessagePresenter. initBeforeViews asks the presenter for the unread count and the menu items,
 * and the presenter answers through showUnreadCount and showMessages. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy, so a find-page PageTypeEvent reloads the
 * unread count. Each count it receives is also posted on EventBus as a RedPointEvent.
 */
package com.dralano.ketang.ui.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.bean.MenuItem;
import com.dralano.ketang.bean.event.RedPointEvent;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.FragmentFindBinding;
import com.dralano.ketang.databinding.ItemWebThirdFuncBinding;
import com.dralano.ketang.presenter.MessageContract.MessagePresenter;
import com.dralano.ketang.presenter.MessageContract.MessageView;
import com.dralano.ketang.ui.MVPFragment;
import com.dralano.ketang.ui.activity.ComplaintActivity;
import com.dralano.ketang.ui.activity.HelpActivity;
import com.dralano.ketang.ui.activity.HomeNoticeListActivity;
import com.dralano.ketang.ui.activity.LocationActivity;
import com.dralano.ketang.ui.activity.NoticesActivity;
import com.dralano.ketang.ui.activity.OrderListActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;
import com.dralano.ketang.ui.activity.WebViewActivity;
import com.dralano.ketang.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class FindFragment extends MVPFragment<FragmentFindBinding, MessagePresenter> implements MessageView {
    /**
     * Created on the first count and reused afterwards, so only one badge is ever attached to the
     * notices row.
     */
    private QBadgeView badgeView;

    private void openFuncWebView(final MenuItem bean, View v) {
        // Opens the item's URL in WebViewActivity with a null title.
        WebViewActivity.start(getContext(), null, bean.getUrl());
    }

    private void updateBadge(int count) {
        if (badgeView == null) {
            badgeView = new QBadgeView(getContext());
            // The badge sits at the end of the notices row, vertically centred, and is offset
            // horizontally by 40 dp (the true flag makes the offset a dp value).
            badgeView.bindTarget(binding.lyNotices)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setGravityOffset(40, 0, true)
                    .setShowShadow(false)
                    .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.badge_red));
        }
        // Math.max turns a negative count into 0, which QBadgeView treats as hiding the badge
        // rather than drawing a plain dot.
        badgeView.setBadgeNumber(Math.max(count, 0));
    }

    private void openNoticeList(View v) {
        startActivity(new Intent(getContext(), HomeNoticeListActivity.class));
    }

    private void openLocation(View v) {
        startActivity(new Intent(getContext(), LocationActivity.class));
    }

    private void openScanCode(View v) {
        startActivity(new Intent(getContext(), ScanCodeActivity.class));
    }

    private void openNotices(View v) {
        startActivity(new Intent(getContext(), NoticesActivity.class));
    }

    private void openOrderList(View v) {
        startActivity(new Intent(getContext(), OrderListActivity.class));
    }

    private void openSmartCard(View v) {
        MobclickAgent.onEvent(getContext(), "smart_card");
        WebViewActivity.start(getContext(), "智慧卡", UrlConstants.CARD_URL);
    }

    private void openHelp(View v) {
        HelpActivity.start(getContext(), UrlConstants.HELP_URL);
    }

    private void openComplaint(View v) {
        ComplaintActivity.launch(getContext());
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        updateBadge(unreadCount);
        // Broadcasts the same count on EventBus as a RedPointEvent of type value 2.
        EventBus.getDefault().post(new RedPointEvent(2, unreadCount));
    }

    @Override
    public void showMessages(List<MenuItem> items) {
        // Old entries are removed first, so a repeated call replaces the list instead of appending
        // to it.
        binding.lyWebItem.removeAllViews();
        // A null list leaves the container empty, and the check below then hides it.
        if (items != null) {
            for (MenuItem x : items) {
                // This local binding shadows the fragment's field, so the container is reached
                // through this.binding; each row is inflated unattached and then added explicitly.
                ItemWebThirdFuncBinding binding = ItemWebThirdFuncBinding.inflate(getLayoutInflater(), this.binding.lyWebItem, false);
                binding.funcName.setText(x.getFuncName());
                Glide.with(getContext()).load(x.getPicUrl()).into(binding.funcIcon);
                // Each lambda captures its own loop item, so a tap opens that entry's URL.
                binding.getRoot().setOnClickListener(v -> openFuncWebView(x, v));
                this.binding.lyWebItem.addView(binding.getRoot());
            }
        }
        // Visibility follows the child count, so an empty or null list hides both the container
        // and its spacer.
        if (binding.lyWebItem.getChildCount() > 0) {
            binding.lyWebItem.setVisibility(View.VISIBLE);
            binding.spaceWebItem.setVisibility(View.VISIBLE);
        } else {
            binding.lyWebItem.setVisibility(View.GONE);
            binding.spaceWebItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.lyHomeNotice.setOnClickListener(view -> openNoticeList(view));
        binding.lyKeXun.setOnClickListener(view -> openLocation(view));
        binding.lyScanCode.setOnClickListener(view -> openScanCode(view));
        binding.lyNotices.setOnClickListener(view -> openNotices(view));
        binding.lyStationery.setOnClickListener(view -> openOrderList(view));
        binding.lySmartCard.setOnClickListener(view -> openSmartCard(view));
        binding.lyHelpFeedback.setOnClickListener(view -> openHelp(view));
        binding.lyComplaint.setOnClickListener(view -> openComplaint(view));
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        presenter.loadUnreadCount();
        float dpi = DensityUtil.getDensity(getContext());
        // Picks 2 on screens with density above 2 and 1 otherwise; for example, density 3.0 gives
        // 2 and density 2.0 gives 1, since the test is strict.
        int targetSize = dpi > 2 ? 2 : 1;
        presenter.loadMessages(targetSize);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        // Only the unread count is reloaded here; the web menu entries keep their last contents.
        if (event.getType() == PageTypeEvent.TYPE_FIND_PAGE) {
            presenter.loadUnreadCount();
        }
    }

    @Override
    public void initViews() {
        // Registration happens here rather than in onCreate, so events reach the fragment only
        // once its views exist.
        EventBus.getDefault().register(this);
        binding.lyTlb.tvTitleBarTitle.setText(R.string.find);
        binding.lyTlb.ivTitleBarLeft.setVisibility(View.GONE);
    }
}
