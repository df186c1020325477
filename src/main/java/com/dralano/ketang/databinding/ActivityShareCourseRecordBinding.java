/*
 * Binds the share-course-record layout, where the root LinearLayout doubles as the page layout and
 * one child, ly_tlb, carries the title bar. inflate defers to bind, which casts the root, looks up
 * ly_tlb, wraps it in LayoutTitleBarBinding and builds the holder. Without ly_tlb the call ends in
 * a NullPointerException naming that resource.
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

public final class ActivityShareCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityShareCourseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPage, @NonNull LayoutTitleBarBinding lyTlb) {
    this.rootView = rootView;
    this.pageLayout = lyPage;
    this.titleBar = lyTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCourseRecordBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when ly_tlb is present.
      LinearLayout lyPage = (LinearLayout) rootView;

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar's inner views are resolved by its own binding, and whatever that call throws
      // passes straight out of this method.
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(lyTlb);

      return new ActivityShareCourseRecordBinding((LinearLayout) rootView, lyPage, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
