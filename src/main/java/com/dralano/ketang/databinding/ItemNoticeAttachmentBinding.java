/*
 * Gives typed access to the item_notice_attachment layout: a SquareFrameLayout root with one
 * ImageView. Both inflate overloads create the tree and end in bind, which looks up iv_image and
 * either returns a holder with non-null fields or throws with that id's resource name.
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

public final class ItemNoticeAttachmentBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout root;

  @NonNull
  public final ImageView ivImage;

  private ItemNoticeAttachmentBinding(@NonNull SquareFrameLayout rootView,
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
  public static ItemNoticeAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view is not attached and the root's layout_ attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, which bind needs; attaching is left
    // to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemNoticeAttachmentBinding((SquareFrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
