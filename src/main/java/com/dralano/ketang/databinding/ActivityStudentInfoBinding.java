/*
 * Binds the student info layout to a holder of its required children: a face capture button and
 * container, a rounded avatar image from an outside library, and two TextViews. inflate produces
 * the tree, and bind checks each id in turn, stopping at the first absent one with a
 * NullPointerException that names it. On success the root is cast to LinearLayout and every field
 * is set once, so callers can use them without null checks.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ActivityStudentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, not a Button, so the layout's btn_face_capture must be a
   * LinearLayout for the lookup's cast to succeed.
   */
  @NonNull
  public final LinearLayout faceCaptureButton;

  /**
   * RoundedImageView comes from the roundedimageview library, and the iv_avatar view must be that
   * type.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout faceCaptureLayout;

  @NonNull
  public final TextView deviceNumText;

  @NonNull
  public final TextView nameText;

  private ActivityStudentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFaceCapture, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout lyFaceCapture, @NonNull TextView tvDeviceNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.faceCaptureButton = btnFaceCapture;
    this.avatarImage = ivAvatar;
    this.faceCaptureLayout = lyFaceCapture;
    this.deviceNumText = tvDeviceNum;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentInfoBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    // Ids are checked in field order; for example, if tv_device_num and tv_name are both absent,
    // the message names only tv_device_num.
    missingId: {
      id = R.id.btn_face_capture;
      LinearLayout faceCaptureButton = rootView.findViewById(id);
      if (faceCaptureButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ly_face_capture;
      LinearLayout faceCaptureLayout = rootView.findViewById(id);
      if (faceCaptureLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView deviceNumText = rootView.findViewById(id);
      if (deviceNumText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ActivityStudentInfoBinding((LinearLayout) rootView, faceCaptureButton, avatarImage,
          faceCaptureLayout, deviceNumText, nameText);
    }
    // Only a break reaches here, and the message joins the fixed prefix with the name from
    // getResourceName, in the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
