/*
 * Binds the item_upload_image_ware_preview layout, a FrameLayout root, to fields for an answer
 * container, a zoomable PhotoView and an answer text view. The inflate overloads produce the root
 * and hand it to bind. bind resolves the three children by id and builds the holder only once all
 * are found.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import edu.dralano.ketang.R;

public final class ItemUploadImageWarePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lyAnswer;

  /**
   * PhotoView comes from the PhotoView library and is an ImageView subclass that adds zoom and pan
   * gestures.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tvAnswer;

  private ItemUploadImageWarePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lyAnswer, @NonNull PhotoView photoView, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.lyAnswer = lyAnswer;
    this.photoView = photoView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImageWarePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImageWarePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attaching, when requested, is done by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_image_ware_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImageWarePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go ly_answer, photo_view, tv_answer, and the first one that returns null decides
    // which id the exception names.
    missingId: {
      id = R.id.ly_answer;
      LinearLayout lyAnswer = (LinearLayout) rootView.findViewById(id);
      if (lyAnswer == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = (TextView) rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ItemUploadImageWarePreviewBinding((FrameLayout) rootView, lyAnswer, photoView,
          tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
