/*
 * Binds layout_title_bar_skip, a Toolbar root with three required TextViews, to final fields.
 * inflate loads the layout, optionally adds it to a parent and passes it to bind. bind casts the
 * root first, then finds the three text views by id before calling the private constructor.
 * titleBar and the private rootView hold the same Toolbar.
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

public final class LayoutTitleBarSkipBinding implements ViewBinding {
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

  private LayoutTitleBarSkipBinding(@NonNull Toolbar rootView, @NonNull Toolbar lyTitleBar,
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
  public static LayoutTitleBarSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params here and for addView below; with attachToParent true it
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_title_bar_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarSkipBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-Toolbar root throws ClassCastException even
      // when children are also missing.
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

      return new LayoutTitleBarSkipBinding((Toolbar) rootView, lyTitleBar, tvTitleBarLeft,
          tvTitleBarRight, tvTitleBarTitle);
    }
    // For a tree lacking tv_title_bar_left, the first lookup fails and the message names
    // id/tv_title_bar_left, even if the other two are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
