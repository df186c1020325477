/*
 * Binds the activity_input_face_camera layout, a ConstraintLayout root holding one
 * InputFaceCameraView from the camera library, to a typed field. The inflate overloads create the
 * tree, and bind looks up the camera view by ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cjt2325.cameralibrary.custom.InputFaceCameraView;

import edu.dralano.ketang.R;

public final class ActivityInputFaceCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputFaceCameraView cameraView;

  private ActivityInputFaceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputFaceCameraView viewCamera) {
    this.rootView = rootView;
    this.cameraView = viewCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputFaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView attaches when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_face_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputFaceCameraBinding bind(@NonNull View rootView) {
      // With a single child there is no labeled block; the missing ID is resolved to its resource
      // name and thrown right away.
      int id = R.id.view_camera;
      InputFaceCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // The root must be a ConstraintLayout, or the cast throws.
    return new ActivityInputFaceCameraBinding((ConstraintLayout) rootView, cameraView);
  }
}
