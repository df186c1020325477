/*
 * Binds the dialog_upload layout to a ProgressBar and two TextViews under a LinearLayout root.
 * inflate builds the tree and defers to bind. bind checks pb_upload, then tv_cancel, then
 * tv_file_num, and calls the private constructor only once all three are found. Every field of a
 * returned binding is non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView fileNum;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar is the last parameter although bind looks it up first. The constructor call in
   * bind must keep this order.
   */
  private DialogUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView fileNum, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fileNum = fileNum;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If pb_upload and tv_file_num are both absent, the block
    // exits at pb_upload and only that ID is reported.
    missingId: {
      id = R.id.pb_upload;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView fileNum = rootView.findViewById(id);
      if (fileNum == null) {
        break missingId;
      }

      // The root cast is the last check. A non-LinearLayout root fails here with
      // ClassCastException even after every child was found.
      return new DialogUploadBinding((LinearLayout) rootView, cancel, fileNum, progressBar);
    }
    // getResourceName turns the failing ID into package:id/entry form. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
