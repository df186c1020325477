/*
 * Gives typed access to the name label, divider and indicator inside the item_tab_class layout,
 * whose root is a ConstraintLayout. Every path through the two inflate overloads ends in bind,
 * which looks the three children up by id in a fixed order. bind fails with a NullPointerException
 * that names the first missing id, and otherwise returns a holder with all fields set.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemTabClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * vDivider and vIndicator are plain View fields, so bind returns their lookups uncast and any
   * view class is accepted.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vIndicator;

  private ItemTabClassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull View vDivider, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vDivider = vDivider;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_class, parent, false);
    // attachToParent set to true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go tv_name, v_divider, v_indicator; if both divider and indicator were missing, only
    // v_divider would appear in the message.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = rootView.findViewById(id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ItemTabClassBinding((ConstraintLayout) rootView, tvName, vDivider, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
