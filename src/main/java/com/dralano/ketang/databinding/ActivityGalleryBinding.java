/*
 * Binds the gallery layout, which is inflated directly into a required parent instead of as a
 * standalone tree. inflate adds the views of R.layout.activity_gallery to the parent and then
 * binds against the parent itself. The root returned by getRoot is therefore that parent, typed
 * only as View.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ViewStub clipStub;

  private ActivityGalleryBinding(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ViewStub clipStub) {
    this.rootView = rootView;
    this.frame = frame;
    this.clipStub = clipStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, yet this check still gives an early, named failure
    // before inflation if a null gets through.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ly_root;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.view_stub_clip;
      // A ViewStub is found only while it has not been inflated, because inflating it replaces it
      // in the hierarchy. Calling bind after the stub is inflated therefore fails on
      // view_stub_clip.
      ViewStub clipStub = rootView.findViewById(id);
      if (clipStub == null) {
        break missingId;
      }

      return new ActivityGalleryBinding(rootView, frame, clipStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
