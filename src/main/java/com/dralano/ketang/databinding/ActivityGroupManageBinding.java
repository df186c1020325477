/*
 * Binds the group-management layout, which has a TextView under ly_modify_manager and an included
 * title bar under a LinearLayout root. inflate builds R.layout.activity_group_manage without
 * attaching it, optionally attaches it, and passes its root to bind. bind resolves both ids and
 * wraps the include in LayoutTitleBarBinding.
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

import edu.dralano.ketang.R;

public final class ActivityGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyManager;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifyManager, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.modifyManager = modifyManager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ly_modify_manager;
      // The lookup is typed as TextView, so the layout must declare a TextView, or a subclass,
      // under ly_modify_manager. Otherwise the assignment throws ClassCastException.
      TextView modifyManager = rootView.findViewById(id);
      if (modifyManager == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // This is reached only after both lookups succeed. If either id is absent, the break skips
      // this line and the message names the first missing id, ly_modify_manager before ly_tlb.
      return new ActivityGroupManageBinding((LinearLayout) rootView, modifyManager,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
