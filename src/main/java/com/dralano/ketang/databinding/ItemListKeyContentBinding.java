/*
 * Binds the item_list_key_content layout, whose root is itself a single TextView. bind does no id
 * lookup: the content field and getRoot both refer to that same root view, so the binding cannot
 * fail for a missing child.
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

public final class ItemListKeyContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private ItemListKeyContentBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListKeyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the TextView root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListKeyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_key_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListKeyContentBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail at once with the message rootView, despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, so text set through either field changes the same view; a root
    // that is not a TextView throws ClassCastException here.
    TextView content = (TextView) rootView;

    return new ItemListKeyContentBinding((TextView) rootView, content);
  }
}
