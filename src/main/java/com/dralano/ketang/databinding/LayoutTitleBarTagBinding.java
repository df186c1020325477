/*
 * Wraps the layout_title_bar_tag layout, whose root is a Toolbar, and holds that Toolbar and three
 * TextViews as final fields. Both inflate overloads end in bind, which can also be given a root
 * that was inflated elsewhere. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find, so a built binding never holds a null view.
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

public final class LayoutTitleBarTagBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar lyTitleBar;

  @NonNull
  public final TextView tvTitleBarLeft;

  @NonNull
  public final TextView tvTitleBarRight;

  @NonNull
  public final TextView tvTitleBarTitle;

  private LayoutTitleBarTagBinding(@NonNull Toolbar rootView, @NonNull Toolbar lyTitleBar,
      @NonNull TextView tvTitleBarLeft, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarTitle) {
    this.root = rootView;
    this.lyTitleBar = lyTitleBar;
    this.tvTitleBarLeft = tvTitleBarLeft;
    this.tvTitleBarRight = tvTitleBarRight;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout parameters, because attaching is done by hand
    // below. With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a Toolbar throws
      // ClassCastException first. lyTitleBar and root end up as the same object.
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

      return new LayoutTitleBarTagBinding((Toolbar) rootView, lyTitleBar, tvTitleBarLeft,
          tvTitleBarRight, tvTitleBarTitle);
    }
    // If tv_title_bar_right is absent, id still holds R.id.tv_title_bar_right, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
