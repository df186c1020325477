/*
 * Binds the dialog_download_progress layout, giving typed access to its cancel text, its percent
 * text and a CirclePercentView. inflate builds the tree from the layout and passes it to bind.
 * bind resolves the three children in turn and builds the instance only when all are present; a
 * missing one raises a NullPointerException naming its resource.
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

import com.dralano.ketang.widget.CirclePercentView;

import edu.dralano.ketang.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final CirclePercentView progressView;

  private DialogDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPercent,
      @NonNull CirclePercentView vProgress) {
    this.root = rootView;
    this.cancelText = tvCancel;
    this.percentText = tvPercent;
    this.progressView = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID currently being looked up, so after a failed lookup the
    // break leaves it pointing at the missing view and the message below names exactly that one.
    // Views are checked in the order cancel, percent, progress, and only the first gap is
    // reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CirclePercentView vProgress = rootView.findViewById(id);
      if (vProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new DialogDownloadProgressBinding((LinearLayout) rootView, tvCancel, tvPercent,
          vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
