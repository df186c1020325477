/*
 * Binds the activity_image_preview layout, whose single required child is an ImageView, by
 * inflating it directly into a caller-supplied parent that then serves as the binding's root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  private ActivityImagePreviewBinding(@NonNull View rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the inflater attaches the layout to parent, and parent
   * itself becomes rootView, so image_view is searched within parent's whole subtree.
   */
  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.activity_image_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
          String missingId = rootView.getResources().getResourceName(R.id.image_view);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    // No cast is made, so any View type is accepted as the root here.
    return new ActivityImagePreviewBinding(rootView, imageView);
  }
}
