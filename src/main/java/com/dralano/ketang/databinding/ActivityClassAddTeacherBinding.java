/*
 * Binds the activity_class_add_teacher layout, whose root is itself the only bound view. bind
 * therefore does no findViewById: the root is checked for null and stored twice, once as the
 * private root and once as lyPage.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class ActivityClassAddTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; both fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout lyPage;

  private ActivityClassAddTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPage) {
    this.rootView = rootView;
    this.lyPage = lyPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassAddTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassAddTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is explicit below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_class_add_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassAddTeacherBinding bind(@NonNull View rootView) {
    // This check takes the place of the lookups other bindings use. A null root fails at once with
    // the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Casts the root to LinearLayout, so a root of another type throws ClassCastException here.
    LinearLayout lyPage = (LinearLayout) rootView;

    return new ActivityClassAddTeacherBinding((LinearLayout) rootView, lyPage);
  }
}
