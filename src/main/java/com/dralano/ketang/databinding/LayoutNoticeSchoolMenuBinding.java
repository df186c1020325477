/*
 * Binds a school menu layout whose LinearLayout root doubles as the menu container and which holds
 * a RecyclerView of schools. bind takes the root as lyMenu without a lookup and only searches for
 * rv_school, throwing with its name if it is absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutNoticeSchoolMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the view it receives.
   */
  @NonNull
  public final LinearLayout lyMenu;

  @NonNull
  public final RecyclerView rvSchool;

  private LayoutNoticeSchoolMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyMenu, @NonNull RecyclerView rvSchool) {
    this.rootView = rootView;
    this.lyMenu = lyMenu;
    this.rvSchool = rvSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeSchoolMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeSchoolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_school_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeSchoolMenuBinding bind(@NonNull View rootView) {
    int id;
    // The root itself is taken without a lookup, so rv_school is the only id assigned before the
    // sole break.
    missingId: {
      // The root layout itself serves as the menu container.
      LinearLayout lyMenu = (LinearLayout) rootView;

      id = R.id.rv_school;
      RecyclerView rvSchool = (RecyclerView) rootView.findViewById(id);
      if (rvSchool == null) {
        break missingId;
      }

      // The same root is cast twice, once for rootView and once as lyMenu; a non-LinearLayout root
      // throws ClassCastException before this line.
      return new LayoutNoticeSchoolMenuBinding((LinearLayout) rootView, lyMenu, rvSchool);
    }
    // Can only name rv_school, the one id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
