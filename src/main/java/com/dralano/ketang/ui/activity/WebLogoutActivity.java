/*
 * Lists the web logins of the current account and lets the user close one of them or all of them
 * over the shared web socket client. The presenter loads the list into the adapter, and the two
 * count texts are derived from its item count. The activity is registered on the default EventBus
 * from initViews until onDestroy, and each ClassCountEvent either reloads the list or closes the
 * screen. The screen also finishes whenever a load returns no records.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.WebLoginListAdapter;
import com.dralano.ketang.bean.WebLoginRecord;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.ChannelRequest;
import com.dralano.ketang.databinding.ActivityWebLogoutBinding;
import com.dralano.ketang.presenter.ClassListContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebLogoutActivity extends MVPActivity<ActivityWebLogoutBinding, ClassListContract.WebLogoutPresenter> implements ClassListContract.WebLogoutView {
  private WebLoginListAdapter adapter;

  @Override
  protected void initBeforeViews() {
    super.initBeforeViews();
    // true is passed for the first load and false for reloads triggered by events.
    presenter.loadClassList(true);
  }

  @Override
  protected void initViews() {
    // Registration happens here, so the activity receives events only after its views exist, and
    // onDestroy unregisters it.
    EventBus.getDefault().register(this);
    binding.rvList.setLayoutManager(new LinearLayoutManager(this));
    binding.rvList.addItemDecoration(ListItemDecoration.newBuilder()
        .setColor(ContextCompat.getColor(getContext(), R.color.divider_line))
        .setDividerSize(1)
        .build());

    adapter = new WebLoginListAdapter();
    binding.rvList.setAdapter(adapter);
  }

  @Override
  protected void initAfterViews() {
    super.initAfterViews();
    binding.ivClose.setOnClickListener(this::onBackClick);
    adapter.setOnItemChildClickListener(this::onItemChildClick);
    binding.btnLogoutWeb.setOnClickListener(this::onLogoutAllClick);
  }

  private void onBackClick(View v) {
    onBackPressed();
  }

  private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    WebLoginRecord record = adapter.getItem(i);
    if (record != null) {
      // Closes only the tapped record's channel; the list is refreshed by the ClassCountEvent that
      // follows, not here.
      WebSocketClient2.getInstance().send(new ChannelRequest(record.getChannelId()));
    }
  }

  private void onLogoutAllClick(View v) {
    if (NetworkUtils.isNetworkConnected(this)) {
      // A ChannelRequest with no channel id is sent for closing all logins, and the screen closes
      // without waiting for a reply.
      WebSocketClient2.getInstance().send(new ChannelRequest());
      finish();
    } else {
      ToastUtil.showNetworkError(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebLoginChange(ClassCountEvent event) {
    // A positive login count reloads the list; zero or less means nothing is left to show, so the
    // screen closes.
    if (event.getLoginNum() > 0) {
      presenter.loadClassList(false);
    } else {
      finish();
    }
  }

  @Override
  public void showClassList(List<WebLoginRecord> dataList) {
    adapter.setNewData(dataList);
    // The count comes from the adapter after setNewData, so it matches the rows shown: for three
    // records, both texts show 3.
    int count = adapter.getItemCount();
    binding.tvWebCount.setText(getString(R.string.dyna_tip_web_sync_screen, count));
    binding.tvListWebCount.setText(getString(R.string.dyna_tip_web_login_list, count));
    // With no records left, a zero ClassCountEvent tells other subscribers before the screen
    // closes.
    if (count == 0) {
      EventBus.getDefault().post(new ClassCountEvent(0, 0));
      finish();
    }
  }

  @Override
  protected ClassListContract.WebLogoutPresenter createPresenter() {
    return new ClassListContract.WebLogoutPresenter(this);
  }
}
