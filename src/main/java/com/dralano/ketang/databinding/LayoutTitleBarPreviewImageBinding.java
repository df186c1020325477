/*
 * Binds the preview-image title bar, a Toolbar with three required ImageViews and one required
 * TextView, to public final fields. Both inflate overloads load
 * R.layout.layout_title_bar_preview_image and return bind's result. bind looks up each child by id
 * in a fixed order and throws on the first one missing, so a returned binding never holds null.
 * The root Toolbar is kept privately and exposed through getRoot.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarPreviewImageBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final TextView finishText;

  private LayoutTitleBarPreviewImageBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivTitleBarLeft, @NonNull ImageView ivTopDelete,
      @NonNull ImageView ivTopRotate, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.leftImage = ivTitleBarLeft;
    this.deleteImage = ivTopDelete;
    this.rotateImage = ivTopRotate;
    this.finishText = tvFinish;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even when attachToParent is false; with
    // attachToParent true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_title_bar_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarPreviewImageBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_delete;
      ImageView ivTopDelete = rootView.findViewById(id);
      if (ivTopDelete == null) {
        break missingId;
      }

      id = R.id.iv_top_rotate;
      ImageView ivTopRotate = rootView.findViewById(id);
      if (ivTopRotate == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // The cast to Toolbar is the last step, so ClassCastException for a wrong root type arises
      // only once all four children were found.
      return new LayoutTitleBarPreviewImageBinding((Toolbar) rootView, ivTitleBarLeft, ivTopDelete,
          ivTopRotate, tvFinish);
    }
    // id holds the failed lookup, e.g. id/iv_top_rotate when the left and delete images exist but
    // the rotate image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
