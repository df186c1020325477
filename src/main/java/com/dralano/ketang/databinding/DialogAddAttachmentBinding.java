/*
 * Binds the dialog_add_attachment layout: a LinearLayout root with a cancel TextView and a
 * RecyclerView for menu entries. Both inflate overloads end in bind. bind looks up ly_cancel, then
 * rv_menu, and throws naming the first missing id, so a returned binding always holds both views.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogAddAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the view with id ly_cancel must be a TextView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView lyCancel;

  @NonNull
  public final RecyclerView rvMenu;

  private DialogAddAttachmentBinding(@NonNull LinearLayout rootView, @NonNull TextView lyCancel,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.lyCancel = lyCancel;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the dialog layout's own top view; parent supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAttachmentBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that lookup's value, which is what the exception below
    // resolves to a name.
    int id;
    missingId: {
      id = R.id.ly_cancel;
      TextView lyCancel = rootView.findViewById(id);
      if (lyCancel == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException here
      // rather than the missing-view error.
      return new DialogAddAttachmentBinding((LinearLayout) rootView, lyCancel, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
