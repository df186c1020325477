/*
 * Home screen that hosts four fragment tabs in a NoScrollViewPager with icon-only custom tabs and
 * reacts to app-wide EventBus events. onCreate sets the layout, connects WebSocketClient2, starts
 * the audio upload service and registers for events; initViews builds the pager and tabs and
 * records each tab's red-point view by index. The event handlers switch pages, toggle red points,
 * log the user out on RefreshEvent, or open the screen a push notification points to. A second
 * back press within two seconds exits through UserSession.logoutAndExit.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.dralano.ketang.adatper.TabPagerAdapter;
import com.dralano.ketang.bean.event.CourseTabEvent;
import com.dralano.ketang.bean.event.RedPointEvent;
import com.dralano.ketang.bean.event.RefreshEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.push.PushEvent;
import com.dralano.ketang.recordaudio.UploadAudioService;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.fragment.ClassFragment;
import com.dralano.ketang.ui.fragment.FindFragment;
import com.dralano.ketang.ui.fragment.MainFragment;
import com.dralano.ketang.ui.fragment.MineFragment;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
  /**
   * A missing key reads as 1 through getIntDefault, meaning first open; initViews then stores 0.
   */
  public static final String FIRST_OPEN_KEY = "app_first_open";

  @BindView(R.id.vp_main) NoScrollViewPager vpMain;
  @BindView(R.id.tab_layout) TabLayout tabLayout;

  /**
   * Maps tab index to its red-point view, or to null when the tab has no custom view;
   * onShowRedPoint looks it up by the event's type.
   */
  private SparseArray<View> redPointViews = new SparseArray<>();
  /**
   * Time of the last back press that showed the exit hint; it starts at 0, so the first press
   * always shows the hint.
   */
  private long lastBackPressTime;

  private View createTabView(@DrawableRes int res) {
    // Inflated with a null parent because the tab attaches the view itself through setCustomView.
    @SuppressLint("InflateParams") View view =
        getLayoutInflater().inflate(R.layout.layout_tab_main, null);
    ImageView iv = view.findViewById(R.id.iv_tab);
    iv.setImageResource(res);
    return view;
  }

  private void startUploadService() {
    UploadAudioService.start(this, null);
  }

  @Override protected void initViews() {
    List<TabPagerAdapter.TabItem> items = new ArrayList<>();
    items.add(new TabPagerAdapter.TabItem(null, new MainFragment()));
    items.add(new TabPagerAdapter.TabItem(null, new ClassFragment()));
    items.add(new TabPagerAdapter.TabItem(null, new FindFragment()));
    items.add(new TabPagerAdapter.TabItem(null, new MineFragment()));
    // A limit of size minus one, 3 here, keeps every tab's fragment alive when switching.
    vpMain.setOffscreenPageLimit(items.size() - 1);
    vpMain.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), items));
    tabLayout.setupWithViewPager(vpMain);

    // setupWithViewPager creates tabs from the adapter's titles, all null here, so they are
    // removed and replaced by custom icon tabs in the same order as the fragments.
    tabLayout.removeAllTabs();
    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(R.drawable.btn_main_menu_main)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(R.drawable.btn_main_menu_class)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(R.drawable.btn_main_menu_find)));
    tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(R.drawable.btn_main_menu_mine)));

    // Initialize red point views
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      View redPoint = null;
      if (tab != null && tab.getCustomView() != null) {
        redPoint = tab.getCustomView().findViewById(R.id.iv_red_point);
      }
      // append suits this loop because indexes arrive in increasing order.
      redPointViews.append(i, redPoint);
    }

    vpMain.setCurrentItem(0);

    if (ClassPrefsHolder.getInstance().getIntDefault(FIRST_OPEN_KEY, 1) == 1) {
      ClassPrefsHolder.getInstance().putInt(FIRST_OPEN_KEY, 0);
    }
  }

  @Override public void onBackPressed() {
    long current = System.currentTimeMillis();
    // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one exits; a
    // press more than 2000 ms after the last shows the hint again and restarts the window.
    if (current - lastBackPressTime > 2000) {
      ToastUtil.showAppShortToast("再按一次退出应用");
      lastBackPressTime = System.currentTimeMillis();
    } else {
      super.onBackPressed();
      UserSession.logoutAndExit();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    WebSocketClient2.getInstance().connect();
    startUploadService();

    // Paired with unregister in onDestroy; EventBus delivers any pending sticky PushEvent to its
    // subscriber during this registration.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onKickOutApp(RefreshEvent event) {
    UserSession.logoutAndKick(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPageSwitch(CourseTabEvent event) {
    // The event's type is used directly as the page index, so it must lie in 0 to 3.
    if (vpMain != null) vpMain.setCurrentItem(event.getType());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowRedPoint(RedPointEvent event) {
    // A type with no entry, or a tab without a red-point view, is ignored.
    View point = redPointViews.get(event.getType());
    if (point != null) {
      point.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onReceiveNotificationAction(PushEvent event) {
    // Selects page 2 and starts MainActivity with NoticesActivity on top, then opens the target
    // for the action; actions 1, 3, 4, 5 and 6 each pick a screen and any other action opens
    // nothing more.
    if (vpMain != null) vpMain.setCurrentItem(2);
    startActivities(new Intent[] { new Intent(this, MainActivity.class),
        new Intent(this, NoticesActivity.class)
    });
    switch (event.getAction()) {
      case 1:
        WebViewActivity.start(this, null, event.getData().getBizUrl());
        break;
      case 3:
        CourseRecordDetailActivity.startWithRecordId(this, event.getData().getBizId());
        break;
      case 4:
        MicroCourseDetailActivity.launch(this, event.getData().getBizId());
        break;
      case 5:
        FeedbackReplyActivity.startWithId(this, event.getData().getBizId());
        break;
      case 6:
        CourseRecordDetailActivity.startWithShareRecordId(this, event.getData().getBizId());
        break;
      default:
        break;
    }

    // Removing the sticky event stops it from being delivered again when a subscriber registers
    // later.
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override protected void onStop() {
    super.onStop();
    // The bitmap cache directory is cleared every time the activity stops, not only when it is
    // destroyed.
    BitmapFileUtils.clearCacheDir();
  }
}
