/*
 * Binds layout_title_bar_d, a Toolbar holding three required TextViews, to typed public fields.
 * inflate loads the layout and delegates to bind, which casts the root to Toolbar, finds each text
 * view by id and passes them to the private constructor. The root is stored twice, as rootView for
 * getRoot and as titleBar.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarDBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private LayoutTitleBarDBinding(@NonNull Toolbar rootView, @NonNull Toolbar lyTitleBar,
      @NonNull TextView tvTitleBarLeft, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.titleBar = lyTitleBar;
    this.leftText = tvTitleBarLeft;
    this.rightText = tvTitleBarRight;
    this.titleText = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarDBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form builds a detached view tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView, so callers that attach must
    // pass a container.
    View root = inflater.inflate(R.layout.layout_title_bar_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarDBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // Unlike in the lookups below, this cast runs first, so a non-Toolbar root throws
      // ClassCastException before any missing child is reported.
      Toolbar lyTitleBar = (Toolbar) rootView;

      id = R.id.tv_title_bar_left;
      TextView tvTitleBarLeft = rootView.findViewById(id);
      if (tvTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = rootView.findViewById(id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarDBinding((Toolbar) rootView, lyTitleBar, tvTitleBarLeft,
          tvTitleBarRight, tvTitleBarTitle);
    }
    // Reached only through break; id is the first id whose lookup returned null, e.g.
    // id/tv_title_bar_right when the left view exists but the right one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
