/*
 * Inflates or wraps the activity_micro_course_detail layout and exposes eleven members next to the
 * root LinearLayout: ten views found by id and one nested ItemVideoMicroDetailBinding built from
 * an included view. bind checks the ids in a fixed order and throws a NullPointerException naming
 * the first one not found. The nested binding is created as soon as its view is found, before the
 * later lookups run. Views of the included layout are reached through itemVideoMicroInclude rather
 * than as fields of this class.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.WebReplayView;
import com.garmetia.videoplayer.VideoPlayView;

import edu.dralano.ketang.R;

public final class ActivityMicroCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This field holds a binding, not a view; it is what ItemVideoMicroDetailBinding.bind returned
   * for the view found under item_video_micro_include.
   */
  @NonNull
  public final ItemVideoMicroDetailBinding itemVideoMicroInclude;

  @NonNull
  public final ImageView ivInitPlay;

  @NonNull
  public final ImageView ivPreviewFrame;

  @NonNull
  public final FrameLayout lyBottomBlockTip;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final FrameLayout lyVideoContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTipBlockedVideo;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * videoPlayer and webPlayer have custom view types, so the views under video_player and
   * web_player must be instances of those classes, or their assignments in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final VideoPlayView videoPlayer;

  @NonNull
  public final WebReplayView webPlayer;

  private ActivityMicroCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVideoMicroDetailBinding itemVideoMicroInclude, @NonNull ImageView ivInitPlay,
      @NonNull ImageView ivPreviewFrame, @NonNull FrameLayout lyBottomBlockTip,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull FrameLayout lyVideoContent,
      @NonNull RecyclerView rvList, @NonNull TextView tvTipBlockedVideo,
      @NonNull TextView tvVideoStatus, @NonNull VideoPlayView videoPlayer,
      @NonNull WebReplayView webPlayer) {
    this.root = rootView;
    this.itemVideoMicroInclude = itemVideoMicroInclude;
    this.ivInitPlay = ivInitPlay;
    this.ivPreviewFrame = ivPreviewFrame;
    this.lyBottomBlockTip = lyBottomBlockTip;
    this.lyRefresh = lyRefresh;
    this.lyVideoContent = lyVideoContent;
    this.rvList = rvList;
    this.tvTipBlockedVideo = tvTipBlockedVideo;
    this.tvVideoStatus = tvVideoStatus;
    this.videoPlayer = videoPlayer;
    this.webPlayer = webPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_micro_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_video_micro_include;
      // The view is looked up as a plain View because only its presence is checked here; typed
      // access to its contents comes from the nested binding.
      View itemVideoMicroInclude = rootView.findViewById(id);
      if (itemVideoMicroInclude == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. If a later view such as
      // iv_init_play is missing, this object is dropped and the exception names that later id.
      ItemVideoMicroDetailBinding binditemVideoMicroInclude = ItemVideoMicroDetailBinding.bind(itemVideoMicroInclude);

      id = R.id.iv_init_play;
      ImageView ivInitPlay = rootView.findViewById(id);
      if (ivInitPlay == null) {
        break missingId;
      }

      id = R.id.iv_preview_frame;
      ImageView ivPreviewFrame = rootView.findViewById(id);
      if (ivPreviewFrame == null) {
        break missingId;
      }

      id = R.id.ly_bottom_block_tip;
      FrameLayout lyBottomBlockTip = rootView.findViewById(id);
      if (lyBottomBlockTip == null) {
        break missingId;
      }

      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.ly_video_content;
      FrameLayout lyVideoContent = rootView.findViewById(id);
      if (lyVideoContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tip_blocked_video;
      TextView tvTipBlockedVideo = rootView.findViewById(id);
      if (tvTipBlockedVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = rootView.findViewById(id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.web_player;
      WebReplayView webPlayer = rootView.findViewById(id);
      if (webPlayer == null) {
        break missingId;
      }

      // All eleven members are non-null here, and the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityMicroCourseDetailBinding((LinearLayout) rootView, binditemVideoMicroInclude,
          ivInitPlay, ivPreviewFrame, lyBottomBlockTip, lyRefresh, lyVideoContent, rvList,
          tvTipBlockedVideo, tvVideoStatus, videoPlayer, webPlayer);
    }
    // id still holds the failed lookup, and getResourceName turns it into a full resource name.
    // For example, if only web_player is missing, the message ends with id/web_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
