/*
 * Gives typed access to the views of the activity_course_record_detail layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by ID
 * and wraps the included title bar in its own binding. It returns an instance only when every
 * child is present; otherwise it throws a NullPointerException naming the first ID it could not
 * find. The layout's top-level view must be a LinearLayout, because bind casts the root to that
 * type.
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
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.WebReplayView;
import com.garmetia.videoplayer.VideoPlayView;

import edu.dralano.ketang.R;

public final class ActivityCourseRecordDetailBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInitPlay;

  @NonNull
  public final ImageView ivPreviewFrame;

  /**
   * Stores the binding built from the included title bar view, not that view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarVideoBinding lyTlb;

  @NonNull
  public final FrameLayout lyVideoContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvVideoStatus;

  @NonNull
  public final VideoPlayView videoPlayer;

  @NonNull
  public final WebReplayView webPlayer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityCourseRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInitPlay, @NonNull ImageView ivPreviewFrame,
      @NonNull LayoutTitleBarVideoBinding lyTlb, @NonNull FrameLayout lyVideoContent,
      @NonNull RecyclerView rvList, @NonNull TextView tvVideoStatus, @NonNull VideoPlayView videoPlayer,
      @NonNull WebReplayView webPlayer) {
    this.rootView = rootView;
    this.ivInitPlay = ivInitPlay;
    this.ivPreviewFrame = ivPreviewFrame;
    this.lyTlb = lyTlb;
    this.lyVideoContent = lyVideoContent;
    this.rvList = rvList;
    this.tvVideoStatus = tvVideoStatus;
    this.videoPlayer = videoPlayer;
    this.webPlayer = webPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it, and
    // attaching is always left to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_course_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before it searches, so a break out of this labeled block
    // leaves id naming the absent view; only a run in which every lookup succeeds reaches the
    // return.
    missingId: {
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

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarVideoBinding binding_lyTlb = LayoutTitleBarVideoBinding.bind(lyTlb);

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

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityCourseRecordDetailBinding((LinearLayout) rootView, ivInitPlay,
          ivPreviewFrame, binding_lyTlb, lyVideoContent, rvList, tvVideoStatus, videoPlayer,
          webPlayer);
    }
    // Reached only through a break. For example, if iv_init_play is found but iv_preview_frame is
    // not, id still holds R.id.iv_preview_frame, and the message ends with that resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
