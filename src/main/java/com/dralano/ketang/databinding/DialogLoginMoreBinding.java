/*
 * Binds the dialog_login_more layout to three TextView fields under a LinearLayout root. Callers
 * either inflate the layout or pass an existing tree to bind, and both routes end in bind. bind
 * resolves each ID in turn and calls the private constructor only after all of them are found, so
 * every field of a returned binding is non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogLoginMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView itemOne;

  @NonNull
  public final TextView itemTwo;

  private DialogLoginMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView itemOne, @NonNull TextView itemTwo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view takes parent's layout params but is not added
    // to parent. The manual addView below does the attaching instead, and it throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginMoreBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the code after the labelled block can
    // name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_item_one;
      TextView itemOne = rootView.findViewById(id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.tv_item_two;
      TextView itemTwo = rootView.findViewById(id);
      if (itemTwo == null) {
        break missingId;
      }

      // The cast is checked only after all three lookups succeed. A root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view error.
      return new DialogLoginMoreBinding((LinearLayout) rootView, cancel, itemOne, itemTwo);
    }
    // This is reached only by break. For example, if tv_item_one is absent, the message ends with
    // its resource name in package:id/tv_item_one form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
