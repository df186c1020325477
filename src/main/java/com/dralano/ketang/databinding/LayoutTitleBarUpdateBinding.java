/*
 * Wraps the layout_title_bar_update layout, whose root is a Toolbar, and exposes an ImageView, a
 * LoadingTextView and a TextView alongside that root. inflate always hands off to bind, which
 * checks the three children in field order and throws a NullPointerException naming the first id
 * it does not find. root and lyTitleBar refer to the same Toolbar instance.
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

public final class LayoutTitleBarUpdateBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final LoadingTextView ltvUpdateTitle;

  @NonNull
  public final Toolbar lyTitleBar;

  @NonNull
  public final TextView tvTitleBarRight;

  private LayoutTitleBarUpdateBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull LoadingTextView ltvUpdateTitle, @NonNull Toolbar lyTitleBar,
      @NonNull TextView tvTitleBarRight) {
    this.root = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ltvUpdateTitle = ltvUpdateTitle;
    this.lyTitleBar = lyTitleBar;
    this.tvTitleBarRight = tvTitleBarRight;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters. Attachment happens on the
    // next lines, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_title_bar_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.ltv_update_title;
      // findViewById is generic, so if the view under this id is not a LoadingTextView, the
      // assignment throws ClassCastException instead of taking the null path.
      LoadingTextView ltvUpdateTitle = rootView.findViewById(id);
      if (ltvUpdateTitle == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a missing iv_title_bar_left or ltv_update_title is
      // reported before a non-Toolbar root could throw ClassCastException.
      Toolbar lyTitleBar = (Toolbar) rootView;

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      return new LayoutTitleBarUpdateBinding((Toolbar) rootView, ivTitleBarLeft, ltvUpdateTitle,
          lyTitleBar, tvTitleBarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
