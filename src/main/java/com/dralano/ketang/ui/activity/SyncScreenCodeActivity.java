/*
 * Asks for a screen code, sends it through the shared web socket client, and reacts to the
 * login-state event that comes back. The activity is registered on the default EventBus from
 * onCreate until onDestroy, so onWebLoginState receives the reply on the main thread. Completing
 * the code shows a loading dialog, and the event handler hides it again whatever the reply type
 * is.
 */
package com.dralano.ketang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralano.ketang.bean.event.LoginStateEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.ScreenCodeRequest;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.KeyboardUtil;
import com.jungly.gridpasswordview.GridPasswordView;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncScreenCodeActivity extends BaseActivity {
  @BindView(R.id.grid_pwd)
  GridPasswordView gridPwd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sync_screen_code);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initViews() {
    // Digits stay visible instead of being masked.
    gridPwd.setPasswordVisibility(true);
    // Clicks the code grid 200 ms after initViews, once it is on screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        gridPwd.performClick();
      }
    }, 200);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    gridPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
      @Override
      public void onInputFinish(String s) {
        showLoadingDialog(true);
        KeyboardUtil.hideKeyboard(gridPwd);
        WebSocketClient2.getInstance().send(new ScreenCodeRequest(s));
      }

      @Override
      public void onTextChanged(String s) {
      }
    });
  }

  @OnClick(R.id.iv_close)
  @Override
  public void onClick(View v) {
    // The base handler runs first, and only the close icon finishes the screen.
    super.onClick(v);
    if (v.getId() == R.id.iv_close) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebLoginState(LoginStateEvent event) {
    hideLoading();
    // Types 100 and 110 both open MainActivity and close this screen. 130 calls gridPwd.clearPassword(). Any
    // other type only hides the loading dialog.
    if (event.isType(100) || event.isType(110)) {
      Intent it = new Intent(this, MainActivity.class);
      startActivity(it);
      finish();
    } else if (event.isType(130)) {
      gridPwd.clearPassword();
    }
  }
}
