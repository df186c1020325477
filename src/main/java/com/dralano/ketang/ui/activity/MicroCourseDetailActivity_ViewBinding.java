/*
 * Binds the activity's annotated view fields and click handler to views found under a root view,
 * and clears them in unbind. Each required lookup throws when its id is missing or has the wrong
 * type, and the quoted field or method text names it in the error. The four clickable views all
 * call onViewClicked, which switches on the view id. Their references are kept so unbind can
 * detach the listeners.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.ShowTagView;
import com.dralano.ketang.widget.WebReplayView;
import com.garmetia.videoplayer.VideoPlayView;

import edu.dralano.ketang.R;

public class MicroCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private MicroCourseDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewMenuShare;

  private View viewMenuMore;

  private View viewInitPlay;

  private View viewMenuDownload;

  @UiThread
  public MicroCourseDetailActivity_ViewBinding(MicroCourseDetailActivity target) {
    // The root is the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroCourseDetailActivity_ViewBinding(final MicroCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.lyVideoContent = Utils.findRequiredViewAsType(source, R.id.ly_video_content, "field 'lyVideoContent'", FrameLayout.class);
    target.lyTitleBar = Utils.findRequiredViewAsType(source, R.id.ly_title_bar, "field 'lyTitleBar'", Toolbar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayView.class);
    target.webPlayer = Utils.findRequiredViewAsType(source, R.id.web_player, "field 'webPlayer'", WebReplayView.class);
    target.ivPreviewFrame = Utils.findRequiredViewAsType(source, R.id.iv_preview_frame, "field 'ivPreviewFrame'", ImageView.class);
    // The play button is both a field and a click source. It is found once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_init_play, "field 'ivInitPlay' and method 'onViewClicked'");
    target.ivInitPlay = Utils.castView(view, R.id.iv_init_play, "field 'ivInitPlay'", ImageView.class);
    viewInitPlay = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipBlockedVideo = Utils.findRequiredViewAsType(source, R.id.tv_tip_blocked_video, "field 'tvTipBlockedVideo'", TextView.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvCourseIntro'", TextView.class);
    target.ivTxtSpread = Utils.findRequiredViewAsType(source, R.id.iv_txt_spread, "field 'ivTxtSpread'", ImageView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", ShowTagView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu_download, "field 'ivMenuDownload' and method 'onViewClicked'");
    target.ivMenuDownload = Utils.castView(view, R.id.iv_menu_download, "field 'ivMenuDownload'", ImageView.class);
    viewMenuDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.lyRefresh = Utils.findRequiredViewAsType(source, R.id.ly_refresh, "field 'lyRefresh'", SwipeRefreshLayout.class);
    target.lyBottomBlockTip = Utils.findRequiredViewAsType(source, R.id.ly_bottom_block_tip, "field 'lyBottomBlockTip'", FrameLayout.class);
    // The more and share buttons have no field, so they are found without a cast and kept only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_menu_more, "method 'onViewClicked'");
    viewMenuMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_share, "method 'onViewClicked'");
    viewMenuShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later call fails at the check above.
    MicroCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyVideoContent = null;
    target.lyTitleBar = null;
    target.videoPlayer = null;
    target.webPlayer = null;
    target.ivPreviewFrame = null;
    target.ivInitPlay = null;
    target.tvTipBlockedVideo = null;
    target.tvVideoStatus = null;
    target.tvCourseName = null;
    target.tvCourseIntro = null;
    target.ivTxtSpread = null;
    target.tagView = null;
    target.tvPlayNum = null;
    target.tvCreateDate = null;
    target.ivMenuDownload = null;
    target.rvList = null;
    target.lyRefresh = null;
    target.lyBottomBlockTip = null;

    // Removing the listeners keeps these views from holding the activity through their callbacks.
    viewInitPlay.setOnClickListener(null);
    viewInitPlay = null;
    viewMenuDownload.setOnClickListener(null);
    viewMenuDownload = null;
    viewMenuMore.setOnClickListener(null);
    viewMenuMore = null;
    viewMenuShare.setOnClickListener(null);
    viewMenuShare = null;
  }
}
