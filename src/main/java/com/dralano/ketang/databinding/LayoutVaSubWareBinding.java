/*
 * Wraps the layout_va_sub_ware layout: a ConstraintLayout root containing a BDCloudVideoView, a
 * SeekBar, three ImageViews, seven TextViews, two LinearLayouts and a nested ConstraintLayout. All
 * fifteen child views are required. bind looks them up by id in field order and throws a
 * NullPointerException naming the first id it does not find, so a caller holding a binding can use
 * any field without a null check. The binding only keeps references to views inside the inflated
 * tree and adds no behaviour of its own.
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

public final class LayoutVaSubWareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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

  /**
   * This one is looked up by id under the root, unlike root, which is the inflated view itself.
   */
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

  /**
   * Stores the sixteen views as given, with no checks of its own. It is private, and bind calls it
   * only after every lookup has passed its null check.
   */
  private LayoutVaSubWareBinding(@NonNull ConstraintLayout rootView,
      @NonNull BDCloudVideoView bdPlayer, @NonNull ImageView btnPlay,
      @NonNull ImageView ivSoundWave, @NonNull ImageView ivVideoFrame,
      @NonNull LinearLayout lyControlBar, @NonNull LinearLayout lyOptLoading,
      @NonNull ConstraintLayout lySyncScreen, @NonNull SeekBar seekBar,
      @NonNull TextView tvBottomProgress, @NonNull TextView tvCenterProgress,
      @NonNull TextView tvInitProgress, @NonNull TextView tvMediaName,
      @NonNull TextView tvOptLoading, @NonNull TextView tvSyncScreen,
      @NonNull TextView tvSyncScreenTip) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static LayoutVaSubWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVaSubWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. The view is attached by hand when
    // attachToParent is true, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.layout_va_sub_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVaSubWareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each step stores its id in id before checking the result. A break out of this label skips
    // the constructor call and lands on the throw below.
    missingId: {
      id = R.id.bd_player;
      // The player is looked up first, so when several ids are missing and bd_player is among
      // them, the message names bd_player.
      BDCloudVideoView bdPlayer = rootView.findViewById(id);
      if (bdPlayer == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_sound_wave;
      ImageView ivSoundWave = rootView.findViewById(id);
      if (ivSoundWave == null) {
        break missingId;
      }

      id = R.id.iv_video_frame;
      ImageView ivVideoFrame = rootView.findViewById(id);
      if (ivVideoFrame == null) {
        break missingId;
      }

      id = R.id.ly_control_bar;
      LinearLayout lyControlBar = rootView.findViewById(id);
      if (lyControlBar == null) {
        break missingId;
      }

      id = R.id.ly_opt_loading;
      LinearLayout lyOptLoading = rootView.findViewById(id);
      if (lyOptLoading == null) {
        break missingId;
      }

      id = R.id.ly_sync_screen;
      ConstraintLayout lySyncScreen = rootView.findViewById(id);
      if (lySyncScreen == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // findViewById is generic: a view with this id that is not a SeekBar makes the assignment
      // throw ClassCastException instead of reaching the null check.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_progress;
      TextView tvBottomProgress = rootView.findViewById(id);
      if (tvBottomProgress == null) {
        break missingId;
      }

      id = R.id.tv_center_progress;
      TextView tvCenterProgress = rootView.findViewById(id);
      if (tvCenterProgress == null) {
        break missingId;
      }

      id = R.id.tv_init_progress;
      TextView tvInitProgress = rootView.findViewById(id);
      if (tvInitProgress == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = rootView.findViewById(id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_opt_loading;
      TextView tvOptLoading = rootView.findViewById(id);
      if (tvOptLoading == null) {
        break missingId;
      }

      id = R.id.tv_sync_screen;
      TextView tvSyncScreen = rootView.findViewById(id);
      if (tvSyncScreen == null) {
        break missingId;
      }

      id = R.id.tv_sync_screen_tip;
      TextView tvSyncScreenTip = rootView.findViewById(id);
      if (tvSyncScreenTip == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all fifteen lookups, so a root of
      // another type throws ClassCastException only when every child was found.
      return new LayoutVaSubWareBinding((ConstraintLayout) rootView, bdPlayer, btnPlay, ivSoundWave,
          ivVideoFrame, lyControlBar, lyOptLoading, lySyncScreen, seekBar, tvBottomProgress,
          tvCenterProgress, tvInitProgress, tvMediaName, tvOptLoading, tvSyncScreen,
          tvSyncScreenTip);
    }
    // For example, with tv_sync_screen_tip as the one missing view, fourteen lookups succeed and
    // id holds R.id.tv_sync_screen_tip when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
