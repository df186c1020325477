/*
 * Binds the item_notice_attachment_add layout, whose root is a SquareFrameLayout holding the
 * ImageView ivImage, to a holder with typed fields. inflate builds the view and passes it to bind,
 * which returns a holder only when iv_image is found and otherwise throws naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.SquareFrameLayout;

import edu.dralano.ketang.R;

public final class ItemNoticeAttachmentAddBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout root;

  @NonNull
  public final ImageView ivImage;

  private ItemNoticeAttachmentAddBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView ivImage) {
    this.root = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoticeAttachmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeAttachmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row's root as the result; parent only supplies LayoutParams and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice_attachment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeAttachmentAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires rootView to be a SquareFrameLayout; any other root fails with
      // ClassCastException.
      return new ItemNoticeAttachmentAddBinding((SquareFrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
