/*
 * Binds the layout_clip_image layout, whose LinearLayout root holds a ClipImageView. The inflate
 * overloads create the view tree and pass it to bind, which needs only the clip view to be present
 * because the container field reuses the root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.ClipImageView;

import edu.dralano.ketang.R;

public final class LayoutClipImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipImageView clipImageView;

  @NonNull
  public final LinearLayout clipImageLayout;

  private LayoutClipImageBinding(@NonNull LinearLayout rootView, @NonNull ClipImageView clipImageView,
      @NonNull LinearLayout lyClipImage) {
    this.rootView = rootView;
    this.clipImageView = clipImageView;
    this.clipImageLayout = lyClipImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachToParent true adds it by hand afterwards
    // and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so a thrown exception always names clip_image_view.
      id = R.id.clip_image_view;
      ClipImageView clipImageView = (ClipImageView) rootView.findViewById(id);
      if (clipImageView == null) {
        break missingId;
      }

      // The root layout doubles as the clip image container.
      LinearLayout lyClipImage = (LinearLayout) rootView;

      // The same object fills both the root and clipImageLayout, so getRoot() and clipImageLayout
      // refer to one view; a root that is not a LinearLayout throws ClassCastException at the cast
      // above.
      return new LayoutClipImageBinding(lyClipImage, clipImageView, lyClipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
