/*
 * Binds a title bar with a badge: a Toolbar root holding left and right images, a LoadingTextView
 * and a badge text. inflate only builds the tree and delegates to bind. bind resolves the four
 * children by ID in order and casts the root for both rootView and lyTitleBar. It returns the
 * holder only when every lookup succeeds and throws naming the first missing ID otherwise.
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

public final class LayoutTitleBarBadgeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarRight;

  /**
   * Typed as LoadingTextView, so the element with this ID must be that class or a subclass;
   * otherwise the assignment from the generic findViewById fails with ClassCastException.
   */
  @NonNull
  public final LoadingTextView ltvUpdateTitle;

  @NonNull
  public final Toolbar lyTitleBar;

  @NonNull
  public final TextView tvTitleBarBadge;

  private LayoutTitleBarBadgeBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarRight, @NonNull LoadingTextView ltvUpdateTitle,
      @NonNull Toolbar lyTitleBar, @NonNull TextView tvTitleBarBadge) {
    this.rootView = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarRight = ivTitleBarRight;
    this.ltvUpdateTitle = ltvUpdateTitle;
    this.lyTitleBar = lyTitleBar;
    this.tvTitleBarBadge = tvTitleBarBadge;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the bar's own Toolbar root; attaching happens
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_right;
      ImageView ivTitleBarRight = rootView.findViewById(id);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      id = R.id.ltv_update_title;
      LoadingTextView ltvUpdateTitle = rootView.findViewById(id);
      if (ltvUpdateTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the bar's root element must itself be a
      // Toolbar.
      Toolbar lyTitleBar = (Toolbar) rootView;

      // Last required lookup: reaching the constructor means all four children were found and the
      // root is a Toolbar.
      id = R.id.tv_title_bar_badge;
      TextView tvTitleBarBadge = rootView.findViewById(id);
      if (tvTitleBarBadge == null) {
        break missingId;
      }

      return new LayoutTitleBarBadgeBinding((Toolbar) rootView, ivTitleBarLeft, ivTitleBarRight,
          ltvUpdateTitle, lyTitleBar, tvTitleBarBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
