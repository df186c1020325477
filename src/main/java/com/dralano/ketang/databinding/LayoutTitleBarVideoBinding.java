/*
 * Wraps the layout_title_bar_video layout, a Toolbar root holding one required ImageView. bind
 * checks that single id and otherwise reuses the root, so the binding's two Toolbar references,
 * root and lyTitleBar, are the same object.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarVideoBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final Toolbar lyTitleBar;

  private LayoutTitleBarVideoBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTitleBarLeft,
      @NonNull Toolbar lyTitleBar) {
    this.root = rootView;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.lyTitleBar = lyTitleBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, the next line adds it to
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_title_bar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      // This line is reached only once the ImageView has been found; a root that is not a Toolbar
      // throws ClassCastException here.
      Toolbar lyTitleBar = (Toolbar) rootView;

      return new LayoutTitleBarVideoBinding((Toolbar) rootView, ivTitleBarLeft, lyTitleBar);
    }
    // Since iv_title_bar_left is the only lookup, it is the only id this message can ever name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
