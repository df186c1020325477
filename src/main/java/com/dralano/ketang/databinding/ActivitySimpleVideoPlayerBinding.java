/*
 * Binds the simple video player layout: a FrameLayout root, a close ImageView and a VideoPlayView.
 * bind resolves iv_close, takes the root itself as rootLayout and then resolves video_player, so
 * failures surface in that order. inflate always goes through bind, and the result exposes
 * getRoot() and rootLayout as the same FrameLayout.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetia.videoplayer.VideoPlayView;

import edu.dralano.ketang.R;

public final class ActivitySimpleVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * A view type from an outside video player library; the layout's video_player id must sit on
   * this class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final VideoPlayView videoPlayer;

  private ActivitySimpleVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull FrameLayout lyRoot, @NonNull VideoPlayView videoPlayer) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.rootLayout = lyRoot;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simple_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Sits between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after iv_close has been found.
      FrameLayout lyRoot = (FrameLayout) rootView;

      id = R.id.video_player;
      VideoPlayView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivitySimpleVideoPlayerBinding((FrameLayout) rootView, closeImage, lyRoot,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
