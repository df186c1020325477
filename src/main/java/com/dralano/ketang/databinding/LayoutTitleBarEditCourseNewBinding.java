/*
 * Binds layout_title_bar_edit_course_new, a Toolbar root with three required TextViews, to final
 * fields. inflate loads the layout and passes the root to bind, which finds the text views by id,
 * then casts the root to Toolbar while constructing the binding. The root Toolbar is reachable
 * only through getRoot; no separate public field holds it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarEditCourseNewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private LayoutTitleBarEditCourseNewBinding(@NonNull Toolbar rootView,
      @NonNull TextView tvTitleBarLeft, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.leftText = tvTitleBarLeft;
    this.rightText = tvTitleBarRight;
    this.titleText = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarEditCourseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, no attachment, no parent layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarEditCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // without a check.
    View root = inflater.inflate(R.layout.layout_title_bar_edit_course_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarEditCourseNewBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_title_bar_left;
      TextView tvTitleBarLeft = rootView.findViewById(id);
      if (tvTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = rootView.findViewById(id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a missing text view is reported
      // before a non-Toolbar root fails with ClassCastException.
      return new LayoutTitleBarEditCourseNewBinding((Toolbar) rootView, tvTitleBarLeft,
          tvTitleBarRight, tvTitleBarTitle);
    }
    // getResourceName turns the failed id into its full name, for example ending in
    // id/tv_title_bar_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
