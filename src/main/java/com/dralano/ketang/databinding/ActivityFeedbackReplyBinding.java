/*
 * Holds typed references to the four text views of the feedback-reply layout, which sits under a
 * LinearLayout root. Either inflate overload builds R.layout.activity_feedback_reply without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind resolves each
 * child by id and constructs the instance. The fields are final, so they never change after
 * construction.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityFeedbackReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView title;

  private ActivityFeedbackReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView feedback, @NonNull TextView reply, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.feedback = feedback;
    this.reply = reply;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets bind receive the layout's
    // own root rather than the parent. If attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackReplyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. If bind gets any other view, it
      // throws ClassCastException here, after all four lookups have succeeded.
      return new ActivityFeedbackReplyBinding((LinearLayout) rootView, date, feedback, reply,
          title);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null. For example, if tv_date exists but tv_feedback does not, the message names
    // tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
