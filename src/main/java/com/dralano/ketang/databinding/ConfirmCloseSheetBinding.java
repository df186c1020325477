/*
 * Binds the confirm_close_sheet layout: a LinearLayout root holding a cancel TextView and a
 * close-confirm TextView. The inflate overloads build the tree and end in bind. bind looks up
 * tv_cancel, then tv_close_confirm, and throws NullPointerException naming the first one missing,
 * so a returned binding has both views set.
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

public final class ConfirmCloseSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseConfirm;

  private ConfirmCloseSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCloseConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCloseConfirm = tvCloseConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmCloseSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmCloseSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the sheet's own root as the result; parent
    // contributes layout params and is attached to only when attachToParent is true, which
    // requires it non-null.
    View root = inflater.inflate(R.layout.confirm_close_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCloseSheetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; if tv_cancel exists but tv_close_confirm does not, the message
    // names tv_close_confirm.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close_confirm;
      TextView tvCloseConfirm = rootView.findViewById(id);
      if (tvCloseConfirm == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new ConfirmCloseSheetBinding((LinearLayout) rootView, tvCancel, tvCloseConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
