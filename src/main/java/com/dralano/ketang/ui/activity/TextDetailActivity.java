/*
 * Full-screen page that shows a title and a block of text passed in the starting intent and closes
 * on a tap. onCreate sizes the window to the display and hides the status bar, then initViews
 * fills the text and wires two close paths: a confirmed single tap on the scroll area and a click
 * on the root view.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dralano.ketang.databinding.ActivityTextDetailBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

public class TextDetailActivity extends VBaseActivity<ActivityTextDetailBinding> {
  /**
   * A null context silently starts nothing.
   */
  public static void start(Context context, String title, String content) {
    if (context != null) {
      Intent it = new Intent(context, TextDetailActivity.class)
          .putExtra("title", title)
          .putExtra("content", content);
      context.startActivity(it);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    if (window != null) {
      DisplayMetrics dm = new DisplayMetrics();
      // Window width and height are set to the display's pixel size, so the page covers the whole
      // screen.
      window.getWindowManager().getDefaultDisplay().getMetrics(dm);
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = dm.widthPixels;
      params.height = dm.heightPixels;
      window.setAttributes(params);
      // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar, and LAYOUT_STABLE keeps the layout from
      // shifting when system bars appear or hide.
      int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      window.getDecorView().setSystemUiVisibility(uiOptions);
    }
  }

  @Override
  protected void initViews() {
    String title = getIntent().getStringExtra("title");
    String content = getIntent().getStringExtra("content");
    // The page closes at once only when both title and content are empty; one of the two is enough
    // to show it.
    if (CommonUtil.isEmpty(title) && CommonUtil.isEmpty(content)) {
      finish();
      return;
    }

    binding.tvTitle.setText(title);
    // The close tip is a format string filled with the title.
    binding.tvTipClose.setText(getString(R.string.dyna_tip_text_detail_close, title));
    binding.tvContent.setText(content);

    final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        finish();
        return true;
      }
    });
    // The scroll view takes its own touches, so taps inside it go to the detector, which closes
    // the page only once a single tap is confirmed and not part of a double tap.
    binding.scroll.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    binding.getRoot().setOnClickListener(this::onCloseClick);
  }

  private void onCloseClick(View v) {
    finish();
  }
}
