/*
 * Binds the search title bar, a Toolbar root with a required EditTextWithClear and a required
 * ImageView, to final fields. inflate loads R.layout.layout_title_bar_search and calls bind, which
 * finds both children by id, casts the root and builds the binding. A missing child ends in a
 * NullPointerException naming its id. The root is stored as rootView for getRoot and again as
 * titleBar.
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

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class LayoutTitleBarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final EditTextWithClear searchBox;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final Toolbar titleBar;

  private LayoutTitleBarSearchBinding(@NonNull Toolbar rootView,
      @NonNull EditTextWithClear edtSearchBox, @NonNull ImageView ivTitleBarLeft,
      @NonNull Toolbar lyTitleBar) {
    this.rootView = rootView;
    this.searchBox = edtSearchBox;
    this.leftImage = ivTitleBarLeft;
    this.titleBar = lyTitleBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // unchecked.
    View root = inflater.inflate(R.layout.layout_title_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarSearchBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edt_search_box;
      EditTextWithClear edtSearchBox = rootView.findViewById(id);
      if (edtSearchBox == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      // Both lookups have succeeded by now, so a root that is not a Toolbar fails here with
      // ClassCastException rather than with the missing-view message.
      Toolbar lyTitleBar = (Toolbar) rootView;

      return new LayoutTitleBarSearchBinding((Toolbar) rootView, edtSearchBox, ivTitleBarLeft,
          lyTitleBar);
    }
    // If the search box is absent, bind never tries the image, and id is R.id.edt_search_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
