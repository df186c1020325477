/*
 * Binds the item_list_key_title layout, whose root is itself a single TextView. bind looks up no
 * children: title and getRoot both return that root view, so the only failures are a null or
 * non-TextView root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListKeyTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemListKeyTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListKeyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListKeyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it receives the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_key_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListKeyTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with the message rootView, before the cast below could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title aliases the root view, so changes through either reference affect one TextView; a root
    // of another type throws ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemListKeyTitleBinding((TextView) rootView, title);
  }
}
