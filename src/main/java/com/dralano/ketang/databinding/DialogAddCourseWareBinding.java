/*
 * Inflates or wraps the dialog_add_course_ware layout and holds typed references to its root
 * LinearLayout, the TextView found under ly_cancel and the RecyclerView found under rv_menu. Both
 * inflate overloads lead into bind, which does every lookup once, so callers read fields instead
 * of calling findViewById again.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogAddCourseWareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from R.id.ly_cancel; the field name and the ID differ, so search the layout by the ID
   * when editing it.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView menu;

  private DialogAddCourseWareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView menu) {
    this.root = rootView;
    this.cancel = cancel;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and attaching happens on the next step. This way bind always receives the inflated root
    // rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.dialog_add_course_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCourseWareBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ly_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      return new DialogAddCourseWareBinding((LinearLayout) rootView, cancel, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
