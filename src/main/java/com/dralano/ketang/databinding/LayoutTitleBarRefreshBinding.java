/*
 * Binds layout_title_bar_refresh, a Toolbar root with two ImageViews, a LoadingTextView and a
 * TextView, all required. inflate creates the view tree and hands its root to bind. bind checks
 * children by id in order, casts the root once the third child is found, and builds the binding
 * through the private constructor. The root is held both as private rootView, returned by getRoot,
 * and as the public titleBar field.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.LoadingTextView;

import edu.dralano.ketang.R;

public final class LayoutTitleBarRefreshBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final LoadingTextView updateText;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView rightText;

  private LayoutTitleBarRefreshBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarRefresh, @NonNull LoadingTextView ltvUpdateTitle,
      @NonNull Toolbar lyTitleBar, @NonNull TextView tvTitleBarRight) {
    this.rootView = rootView;
    this.leftImage = ivTitleBarLeft;
    this.refreshImage = ivTitleBarRefresh;
    this.updateText = ltvUpdateTitle;
    this.titleBar = lyTitleBar;
    this.rightText = tvTitleBarRight;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent without a null check, so parent is required in
    // that case.
    View root = inflater.inflate(R.layout.layout_title_bar_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarRefreshBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_refresh;
      ImageView ivTitleBarRefresh = rootView.findViewById(id);
      if (ivTitleBarRefresh == null) {
        break missingId;
      }

      id = R.id.ltv_update_title;
      LoadingTextView ltvUpdateTitle = rootView.findViewById(id);
      if (ltvUpdateTitle == null) {
        break missingId;
      }

      // Placed between lookups, this cast throws ClassCastException for a non-Toolbar root only if
      // the three earlier children exist; a missing right text view is then reported only after
      // the cast succeeds.
      Toolbar lyTitleBar = (Toolbar) rootView;

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      return new LayoutTitleBarRefreshBinding((Toolbar) rootView, ivTitleBarLeft, ivTitleBarRefresh,
          ltvUpdateTitle, lyTitleBar, tvTitleBarRight);
    }
    // For example, with ltv_update_title absent, id is R.id.ltv_update_title and the message names
    // that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
