/*
 * Wraps the privacy settings screen's layout in an object whose final fields point at its required
 * views, so callers reach them without repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind. bind resolves each child by id, wraps the title bar child in its own
 * binding, and builds the object only when every lookup succeeds. A missing child ends in a
 * NullPointerException naming that child's resource. A root that is not a LinearLayout fails the
 * cast in bind.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browseLimitLayout;

  /**
   * Nested binding for the title bar, built from the ly_tlb view rather than holding that view
   * directly.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final SwitchCompat courseRecordSwitch;

  @NonNull
  public final TextView timeLimitText;

  private ActivitySettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBrowseLimit, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull SwitchCompat switchCourseRecord, @NonNull TextView tvTimeLimit) {
    this.rootView = rootView;
    this.browseLimitLayout = lyBrowseLimit;
    this.titleBar = lyTlb;
    this.courseRecordSwitch = switchCourseRecord;
    this.timeLimitText = tvTimeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new tree gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, so the returned view is the
    // layout's own root and not the parent; the addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.ly_browse_limit;
      LinearLayout browseLimitLayout = rootView.findViewById(id);
      if (browseLimitLayout == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.switch_course_record;
      SwitchCompat courseRecordSwitch = rootView.findViewById(id);
      if (courseRecordSwitch == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView timeLimitText = rootView.findViewById(id);
      if (timeLimitText == null) {
        break missingId;
      }

      return new ActivitySettingPrivacyBinding((LinearLayout) rootView, browseLimitLayout,
          titleBar, courseRecordSwitch, timeLimitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
