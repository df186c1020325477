/*
 * Binds the media remote-control screen: a ConstraintLayout root containing a BDCloudVideoView
 * player, a play button, image overlays, a control bar, a SeekBar, progress and name labels, a
 * loading panel and a sync-screen panel. The binding exposes fifteen typed views, all required.
 * inflate creates the layout, optionally attaches it, and delegates to bind, which checks each
 * view in field order and throws on the first absent one, naming it.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

public final class LayoutMediaRemoteControlBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; bind enforces this with its
   * own cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BDCloudVideoView bdPlayer;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView ivSoundWave;

  @NonNull
  public final ImageView ivVideoFrame;

  @NonNull
  public final LinearLayout lyControlBar;

  @NonNull
  public final LinearLayout lyOptLoading;

  @NonNull
  public final ConstraintLayout lySyncScreen;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBottomProgress;

  @NonNull
  public final TextView tvCenterProgress;

  @NonNull
  public final TextView tvInitProgress;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvOptLoading;

  @NonNull
  public final TextView tvSyncScreen;

  @NonNull
  public final TextView tvSyncScreenTip;

  private LayoutMediaRemoteControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BDCloudVideoView bdPlayer, @NonNull ImageView btnPlay,
      @NonNull ImageView ivSoundWave, @NonNull ImageView ivVideoFrame,
      @NonNull LinearLayout lyControlBar, @NonNull LinearLayout lyOptLoading,
      @NonNull ConstraintLayout lySyncScreen, @NonNull SeekBar seekBar,
      @NonNull TextView tvBottomProgress, @NonNull TextView tvCenterProgress,
      @NonNull TextView tvInitProgress, @NonNull TextView tvMediaName,
      @NonNull TextView tvOptLoading, @NonNull TextView tvSyncScreen,
      @NonNull TextView tvSyncScreenTip) {
    this.rootView = rootView;
    this.bdPlayer = bdPlayer;
    this.btnPlay = btnPlay;
    this.ivSoundWave = ivSoundWave;
    this.ivVideoFrame = ivVideoFrame;
    this.lyControlBar = lyControlBar;
    this.lyOptLoading = lyOptLoading;
    this.lySyncScreen = lySyncScreen;
    this.seekBar = seekBar;
    this.tvBottomProgress = tvBottomProgress;
    this.tvCenterProgress = tvCenterProgress;
    this.tvInitProgress = tvInitProgress;
    this.tvMediaName = tvMediaName;
    this.tvOptLoading = tvOptLoading;
    this.tvSyncScreen = tvSyncScreen;
    this.tvSyncScreenTip = tvSyncScreenTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply LayoutParams while attachment stays under
    // the attachToParent flag.
    View root = inflater.inflate(R.layout.layout_media_remote_control, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaRemoteControlBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below; full success returns from inside
    // it, so the throw is reached only on a miss.
    missingId: {
      id = R.id.bd_player;
      // The player is looked up first, so its absence is reported before any other missing view; a
      // view with this id that is not a BDCloudVideoView throws ClassCastException instead.
      BDCloudVideoView bdPlayer = (BDCloudVideoView) rootView.findViewById(id);
      if (bdPlayer == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_sound_wave;
      ImageView ivSoundWave = (ImageView) rootView.findViewById(id);
      if (ivSoundWave == null) {
        break missingId;
      }

      id = R.id.iv_video_frame;
      ImageView ivVideoFrame = (ImageView) rootView.findViewById(id);
      if (ivVideoFrame == null) {
        break missingId;
      }

      id = R.id.ly_control_bar;
      LinearLayout lyControlBar = (LinearLayout) rootView.findViewById(id);
      if (lyControlBar == null) {
        break missingId;
      }

      id = R.id.ly_opt_loading;
      LinearLayout lyOptLoading = (LinearLayout) rootView.findViewById(id);
      if (lyOptLoading == null) {
        break missingId;
      }

      id = R.id.ly_sync_screen;
      ConstraintLayout lySyncScreen = (ConstraintLayout) rootView.findViewById(id);
      if (lySyncScreen == null) {
        break missingId;
      }

      // Cast to the framework SeekBar; another widget type under this id would throw
      // ClassCastException.
      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_progress;
      TextView tvBottomProgress = (TextView) rootView.findViewById(id);
      if (tvBottomProgress == null) {
        break missingId;
      }

      id = R.id.tv_center_progress;
      TextView tvCenterProgress = (TextView) rootView.findViewById(id);
      if (tvCenterProgress == null) {
        break missingId;
      }

      id = R.id.tv_init_progress;
      TextView tvInitProgress = (TextView) rootView.findViewById(id);
      if (tvInitProgress == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = (TextView) rootView.findViewById(id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_opt_loading;
      TextView tvOptLoading = (TextView) rootView.findViewById(id);
      if (tvOptLoading == null) {
        break missingId;
      }

      id = R.id.tv_sync_screen;
      TextView tvSyncScreen = (TextView) rootView.findViewById(id);
      if (tvSyncScreen == null) {
        break missingId;
      }

      id = R.id.tv_sync_screen_tip;
      TextView tvSyncScreenTip = (TextView) rootView.findViewById(id);
      if (tvSyncScreenTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; seven of them are TextViews, so swapping
      // two of those would still compile but bind each field to the wrong label.
      return new LayoutMediaRemoteControlBinding((ConstraintLayout) rootView, bdPlayer, btnPlay,
          ivSoundWave, ivVideoFrame, lyControlBar, lyOptLoading, lySyncScreen, seekBar,
          tvBottomProgress, tvCenterProgress, tvInitProgress, tvMediaName, tvOptLoading,
          tvSyncScreen, tvSyncScreenTip);
    }
    // Names whichever id failed last, e.g. a missing tv_sync_screen_tip yields "Missing required
    // view with ID: <package>:id/tv_sync_screen_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
