/*
 * Wraps the preview-image bubble layout so callers reach its single image through a typed field.
 * Both inflate overloads end in bind, which finds the image by ID, casts the root to BubbleLayout
 * and builds an immutable holder. If the image is absent, bind throws an exception that names the
 * missing ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;

import edu.dralano.ketang.R;

public final class LayoutPreviewImageBubbleBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final BubbleLayout lyBubble;

  private LayoutPreviewImageBubbleBinding(@NonNull BubbleLayout rootView,
      @NonNull ImageView ivImage, @NonNull BubbleLayout lyBubble) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lyBubble = lyBubble;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewImageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewImageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout params from it but
    // still return the layout's own root, which bind needs; attaching, when asked, is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_preview_image_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewImageBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      BubbleLayout lyBubble = (BubbleLayout) rootView;

      return new LayoutPreviewImageBubbleBinding((BubbleLayout) rootView, ivImage, lyBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
