/*
 * Binds the item_list_lecture_menu layout, whose root is itself a single ImageView. bind looks up
 * no children: menuButton and getRoot both return that root view, so the binding depends only on
 * the root being a non-null ImageView.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListLectureMenuBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView menuButton;

  private ItemListLectureMenuBinding(@NonNull ImageView rootView, @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLectureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ImageView root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLectureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; the root is added to
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_lecture_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLectureMenuBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuButton and the root are the same object, so a click listener set on either affects one
    // ImageView; a root of another type throws ClassCastException.
    ImageView menuButton = (ImageView) rootView;

    return new ItemListLectureMenuBinding((ImageView) rootView, menuButton);
  }
}
