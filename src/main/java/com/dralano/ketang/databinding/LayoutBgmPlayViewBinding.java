/*
 * Binds the fifteen views of the layout_bgm_play_view layout, centred on a BDCloudVideoView player
 * with a SeekBar, play and reload controls, loading and load-fail sections, and progress and name
 * texts. inflate adds the layout's content into a required parent and binds that parent, so
 * getRoot returns the caller's container. bind looks up each view by id in turn and stops at the
 * first one missing with a NullPointerException naming its resource, so a returned binding has all
 * fifteen references set.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class LayoutBgmPlayViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The BDCloudVideoView type comes from the com.garmetia.videoplayer package, so the view
   * registered under bgm_player must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final BDCloudVideoView bgmPlayer;

  @NonNull
  public final SeekBar bgmSeekBar;

  @NonNull
  public final ImageView bgmPlayButton;

  @NonNull
  public final TextView bgmReloadButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView bgmAutoIcon;

  @NonNull
  public final LinearLayout bgmBottomLayout;

  @NonNull
  public final LinearLayout bgmLoadFailLayout;

  @NonNull
  public final LinearLayout bgmOptLoadingLayout;

  @NonNull
  public final LinearLayout bgmPlayBarLayout;

  @NonNull
  public final TextView bgmCenterProgressText;

  @NonNull
  public final TextView bgmNameText;

  @NonNull
  public final TextView bgmOptLoadingText;

  @NonNull
  public final TextView bgmProgressText;

  @NonNull
  public final TextView bgmReloadText;

  private LayoutBgmPlayViewBinding(@NonNull View rootView, @NonNull BDCloudVideoView bgmPlayer,
      @NonNull SeekBar bgmSeekBar, @NonNull ImageView btnBgmPlay, @NonNull TextView btnBgmReload,
      @NonNull TextView btnClose, @NonNull ImageView ivBgmAuto, @NonNull LinearLayout lyBgmBottom,
      @NonNull LinearLayout lyBgmLoadFail, @NonNull LinearLayout lyBgmOptLoading,
      @NonNull LinearLayout lyBgmPlayBar, @NonNull TextView tvBgmCenterProgress,
      @NonNull TextView tvBgmName, @NonNull TextView tvBgmOptLoading,
      @NonNull TextView tvBgmProgress, @NonNull TextView tvBgmReload) {
    this.rootView = rootView;
    this.bgmPlayer = bgmPlayer;
    this.bgmSeekBar = bgmSeekBar;
    this.bgmPlayButton = btnBgmPlay;
    this.bgmReloadButton = btnBgmReload;
    this.closeButton = btnClose;
    this.bgmAutoIcon = ivBgmAuto;
    this.bgmBottomLayout = lyBgmBottom;
    this.bgmLoadFailLayout = lyBgmLoadFail;
    this.bgmOptLoadingLayout = lyBgmOptLoading;
    this.bgmPlayBarLayout = lyBgmPlayBar;
    this.bgmCenterProgressText = tvBgmCenterProgress;
    this.bgmNameText = tvBgmName;
    this.bgmOptLoadingText = tvBgmOptLoading;
    this.bgmProgressText = tvBgmProgress;
    this.bgmReloadText = tvBgmReload;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view bind searched, which after inflate is the parent the caller supplied
    // rather than a new top-level view.
    return rootView;
  }

  @NonNull
  public static LayoutBgmPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying "parent" so a missing container is reported
    // before any inflation work is done.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root makes the inflater attach the content to parent at once; bind then
    // searches from parent to reach the newly added views.
    inflater.inflate(R.layout.layout_bgm_play_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBgmPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // The player is tried first and the reload text last; since id is updated before each lookup,
    // a break reports the earliest missing view in this order, and later gaps go unreported until
    // that one is fixed.
    missingId: {
      id = R.id.bgm_player;
      // Each cast assumes the id names a view of the expected class; a view of another type under
      // the same id raises ClassCastException here rather than the missing-view exception.
      BDCloudVideoView bgmPlayer = (BDCloudVideoView) rootView.findViewById(id);
      if (bgmPlayer == null) {
        break missingId;
      }

      id = R.id.bgm_seek_bar;
      SeekBar bgmSeekBar = (SeekBar) rootView.findViewById(id);
      if (bgmSeekBar == null) {
        break missingId;
      }

      id = R.id.btn_bgm_play;
      ImageView btnBgmPlay = (ImageView) rootView.findViewById(id);
      if (btnBgmPlay == null) {
        break missingId;
      }

      id = R.id.btn_bgm_reload;
      TextView btnBgmReload = (TextView) rootView.findViewById(id);
      if (btnBgmReload == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_bgm_auto;
      ImageView ivBgmAuto = (ImageView) rootView.findViewById(id);
      if (ivBgmAuto == null) {
        break missingId;
      }

      id = R.id.ly_bgm_bottom;
      LinearLayout lyBgmBottom = (LinearLayout) rootView.findViewById(id);
      if (lyBgmBottom == null) {
        break missingId;
      }

      id = R.id.ly_bgm_load_fail;
      LinearLayout lyBgmLoadFail = (LinearLayout) rootView.findViewById(id);
      if (lyBgmLoadFail == null) {
        break missingId;
      }

      id = R.id.ly_bgm_opt_loading;
      LinearLayout lyBgmOptLoading = (LinearLayout) rootView.findViewById(id);
      if (lyBgmOptLoading == null) {
        break missingId;
      }

      id = R.id.ly_bgm_play_bar;
      LinearLayout lyBgmPlayBar = (LinearLayout) rootView.findViewById(id);
      if (lyBgmPlayBar == null) {
        break missingId;
      }

      id = R.id.tv_bgm_center_progress;
      TextView tvBgmCenterProgress = (TextView) rootView.findViewById(id);
      if (tvBgmCenterProgress == null) {
        break missingId;
      }

      id = R.id.tv_bgm_name;
      TextView tvBgmName = (TextView) rootView.findViewById(id);
      if (tvBgmName == null) {
        break missingId;
      }

      id = R.id.tv_bgm_opt_loading;
      TextView tvBgmOptLoading = (TextView) rootView.findViewById(id);
      if (tvBgmOptLoading == null) {
        break missingId;
      }

      id = R.id.tv_bgm_progress;
      TextView tvBgmProgress = (TextView) rootView.findViewById(id);
      if (tvBgmProgress == null) {
        break missingId;
      }

      id = R.id.tv_bgm_reload;
      TextView tvBgmReload = (TextView) rootView.findViewById(id);
      if (tvBgmReload == null) {
        break missingId;
      }

      return new LayoutBgmPlayViewBinding(rootView, bgmPlayer, bgmSeekBar, btnBgmPlay, btnBgmReload,
          btnClose, ivBgmAuto, lyBgmBottom, lyBgmLoadFail, lyBgmOptLoading, lyBgmPlayBar,
          tvBgmCenterProgress, tvBgmName, tvBgmOptLoading, tvBgmProgress, tvBgmReload);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
