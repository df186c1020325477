/*
 * Binds the fragment_upload_ware_video layout, whose root is a FrameLayout, to typed fields for
 * the question-type image, the answer container and text, and the VideoView. inflate creates the
 * tree with an optional parent and attaches it only on request. bind then checks the four required
 * ids in order. It either returns a full binding or throws, naming the first id it could not find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class FragmentUploadWareVideoBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, matching the cast in bind, so the layout's top element
   * must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestionType;

  @NonNull
  public final FrameLayout lyAnswer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final VideoView videoView;

  private FragmentUploadWareVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQuestionType, @NonNull FrameLayout lyAnswer, @NonNull TextView tvAnswer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivQuestionType = ivQuestionType;
    this.lyAnswer = lyAnswer;
    this.tvAnswer = tvAnswer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadWareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadWareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_upload_ware_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadWareVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup, and
    // the views after it are not searched.
    missingId: {
      id = R.id.iv_question_type;
      ImageView ivQuestionType = rootView.findViewById(id);
      if (ivQuestionType == null) {
        break missingId;
      }

      id = R.id.ly_answer;
      FrameLayout lyAnswer = rootView.findViewById(id);
      if (lyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after all four children were found. A wrong root type therefore
      // surfaces as ClassCastException, not as the missing-view error.
      return new FragmentUploadWareVideoBinding((FrameLayout) rootView, ivQuestionType, lyAnswer,
          tvAnswer, videoView);
    }
    // The resource name of the failing id, for example the one for R.id.video_view when only the
    // VideoView is absent, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
