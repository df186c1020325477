/*
 * Binds the dialog_add_tag layout to typed fields: an EditText under edit_tag plus two TextViews
 * under tv_cancel and tv_complete, inside a LinearLayout root. bind checks the IDs in that order
 * and builds the object only when all three are present. inflate creates the view tree and hands
 * it to bind.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogAddTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.edit_tag; it is the only editable widget among the three bound views.
   */
  @NonNull
  public final EditText tagInput;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView complete;

  private DialogAddTagBinding(@NonNull LinearLayout rootView, @NonNull EditText tagInput,
      @NonNull TextView cancel, @NonNull TextView complete) {
    this.root = rootView;
    this.tagInput = tagInput;
    this.cancel = cancel;
    this.complete = complete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_tag, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.edit_tag;
      EditText tagInput = rootView.findViewById(id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here even though every child was found.
      return new DialogAddTagBinding((LinearLayout) rootView, tagInput, cancel, complete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
