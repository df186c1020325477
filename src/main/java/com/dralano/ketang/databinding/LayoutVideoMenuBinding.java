/*
 * Wraps the layout_video_menu layout, a LinearLayout root containing one SwitchCompat. Both
 * inflate overloads pass the root to bind, which returns a binding only if switch_publicity is
 * found and otherwise throws a NullPointerException naming that id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutVideoMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwitchCompat switchPublicity;

  private LayoutVideoMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchPublicity) {
    this.root = rootView;
    this.switchPublicity = switchPublicity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only provides layout parameters. With
    // attachToParent true, the next line adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.switch_publicity;
      SwitchCompat switchPublicity = rootView.findViewById(id);
      if (switchPublicity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the switch is found, so a root of another type
      // throws ClassCastException here.
      return new LayoutVideoMenuBinding((LinearLayout) rootView, switchPublicity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
