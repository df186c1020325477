/*
 * Wraps the layout_title_bar_upload_video layout, whose root is a Toolbar, and holds two
 * ImageViews and a TextView besides that root. Together, inflate and bind yield either a binding
 * with every field non-null or a NullPointerException naming the first id not found under the
 * root. lyTbarSingleView is the root cast to Toolbar, not a looked-up child.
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

public final class LayoutTitleBarUploadVideoBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final ImageView ivSetQuestion;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final Toolbar lyTbarSingleView;

  @NonNull
  public final TextView tvUpload;

  private LayoutTitleBarUploadVideoBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivSetQuestion, @NonNull ImageView ivTitleBarLeft,
      @NonNull Toolbar lyTbarSingleView, @NonNull TextView tvUpload) {
    this.root = rootView;
    this.ivSetQuestion = ivSetQuestion;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.lyTbarSingleView = lyTbarSingleView;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for it
    // without adding the view. Attaching is then left to the attachToParent flag.
    View root = inflater.inflate(R.layout.layout_title_bar_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarUploadVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_set_question;
      // findViewById searches the root and its descendants and returns null when nothing carries
      // this id, which sends control to the error path.
      ImageView ivSetQuestion = rootView.findViewById(id);
      if (ivSetQuestion == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      // If the root is not a Toolbar, this throws ClassCastException, but only after
      // iv_set_question and iv_title_bar_left have both been found.
      Toolbar lyTbarSingleView = (Toolbar) rootView;

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new LayoutTitleBarUploadVideoBinding((Toolbar) rootView, ivSetQuestion, ivTitleBarLeft,
          lyTbarSingleView, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
