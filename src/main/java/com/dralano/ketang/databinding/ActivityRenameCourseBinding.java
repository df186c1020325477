/*
 * Binds the activity_rename_course layout: a name input of type EditTextWithClear and a title bar
 * that has its own binding, LayoutTitleBarBinding. inflate builds the tree and calls bind, which
 * finds edit_name, then finds ly_tlb and wraps that subtree with LayoutTitleBarBinding.bind. A
 * missing id produces a NullPointerException naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivityRenameCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditTextWithClear nameInput;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityRenameCourseBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithClear editName, @NonNull LayoutTitleBarBinding lyTlb) {
    this.rootLayout = rootView;
    this.nameInput = editName;
    this.titleBar = lyTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRenameCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rename_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_name;
      EditTextWithClear editName = (EditTextWithClear) rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      // ly_tlb is fetched as a plain View rather than a specific widget class, because its
      // contents are bound by LayoutTitleBarBinding instead of being cast here.
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // Only the presence of the ly_tlb view is checked in this method; anything further about its
      // children is left to LayoutTitleBarBinding.bind.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      // The nested binding is kept as the titleBar field, so callers reach the title bar's views
      // through it.
      return new ActivityRenameCourseBinding((LinearLayout) rootView, editName, binding_lyTlb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
