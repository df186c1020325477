/*
 * Binds the activity_camera layout: a JCameraView from the imported camera library and a ViewStub.
 * As with other parent-only bindings, the layout is inflated directly into the caller's parent,
 * and that parent becomes the root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cjt2325.cameralibrary.JCameraView;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final JCameraView viewCamera;

  /**
   * Points at the stub itself. Once a ViewStub is inflated it is replaced in the hierarchy, so
   * this field still refers to the stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub viewStubClip;

  private ActivityCameraBinding(@NonNull View rootView, @NonNull JCameraView viewCamera,
      @NonNull ViewStub viewStubClip) {
    this.rootView = rootView;
    this.viewCamera = viewCamera;
    this.viewStubClip = viewStubClip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the content to parent, and
    // the lookups then search under parent.
    inflater.inflate(R.layout.activity_camera, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.view_camera;
      JCameraView viewCamera = rootView.findViewById(id);
      if (viewCamera == null) {
        break missingId;
      }

      id = R.id.view_stub_clip;
      ViewStub viewStubClip = rootView.findViewById(id);
      if (viewStubClip == null) {
        break missingId;
      }

      return new ActivityCameraBinding(rootView, viewCamera, viewStubClip);
    }
    // Reached only if view_camera or view_stub_clip is absent, naming the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
