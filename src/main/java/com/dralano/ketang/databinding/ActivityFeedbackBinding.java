/*
 * Binds the activity_feedback layout to its single EditText. inflate builds the tree and passes
 * the root to bind. bind returns a holder only if tv_edit_value is found and otherwise throws,
 * naming that ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvEditValue;

  /**
   * Private, so a holder is created only by bind once the text field has been found.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText tvEditValue) {
    this.rootView = rootView;
    this.tvEditValue = tvEditValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout params come from the parent while attachToParent
    // decides whether the root is added; true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here can only mean tv_edit_value was missing.
    missingId: {
      id = R.id.tv_edit_value;
      EditText tvEditValue = rootView.findViewById(id);
      if (tvEditValue == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, tvEditValue);
    }
    // The message then reads "Missing required view with ID: " followed by the resource name of
    // R.id.tv_edit_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
