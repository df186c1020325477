/*
 * The item_vp_browse_attachment layout is a single PhotoView, so bind does no child lookups and
 * uses the root itself as both rootView and photoView. The inflate overloads create that view and
 * pass it to bind.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import edu.dralano.ketang.R;

public final class ItemVpBrowseAttachmentBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * Refers to the same PhotoView object as rootView.
   */
  @NonNull
  public final PhotoView photoView;

  private ItemVpBrowseAttachmentBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpBrowseAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpBrowseAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the PhotoView root as the return value; attaching, when asked, calls addView and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vp_browse_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpBrowseAttachmentBinding bind(@NonNull View rootView) {
    // No findViewById call is made here to fail on a null root, and casting null succeeds, so
    // without this check a null would end up stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a PhotoView.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemVpBrowseAttachmentBinding((PhotoView) rootView, photoView);
  }
}
