/*
 * Binds the activity_setting layout: eight TextView entries, a Space, and an included title bar
 * that is wrapped in its own LayoutTitleBarBinding. Both inflate overloads end in bind. bind
 * resolves ten ids in field order and stops at the first one missing. It throws with that id's
 * resource name, so a returned binding always has every field set.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView lyAbout;

  @NonNull
  public final TextView lyCommon;

  @NonNull
  public final TextView lyHelpFeedback;

  @NonNull
  public final TextView lyNotice;

  @NonNull
  public final TextView lyPrivacy;

  @NonNull
  public final TextView lyRecordCourse;

  @NonNull
  public final TextView lySecurity;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final Space spaceDangerAlert;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView lyAbout, @NonNull TextView lyCommon, @NonNull TextView lyHelpFeedback,
      @NonNull TextView lyNotice, @NonNull TextView lyPrivacy, @NonNull TextView lyRecordCourse,
      @NonNull TextView lySecurity, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull Space spaceDangerAlert) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.lyAbout = lyAbout;
    this.lyCommon = lyCommon;
    this.lyHelpFeedback = lyHelpFeedback;
    this.lyNotice = lyNotice;
    this.lyPrivacy = lyPrivacy;
    this.lyRecordCourse = lyRecordCourse;
    this.lySecurity = lySecurity;
    this.lyTlb = lyTlb;
    this.spaceDangerAlert = spaceDangerAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached so parent only supplies layout params. Adding it happens below,
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Each lookup writes id before searching, so whichever check breaks first leaves its own id
    // for the message. For example, a layout missing both ly_privacy and ly_security reports
    // ly_privacy only.
    missingId: {
      id = R.id.btn_logout;
      // Entries such as btn_logout and the ly_ items are typed as TextView, so the layout must
      // define them as TextView or a subclass.
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ly_about;
      TextView lyAbout = rootView.findViewById(id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.ly_common;
      TextView lyCommon = rootView.findViewById(id);
      if (lyCommon == null) {
        break missingId;
      }

      id = R.id.ly_help_feedback;
      TextView lyHelpFeedback = rootView.findViewById(id);
      if (lyHelpFeedback == null) {
        break missingId;
      }

      id = R.id.ly_notice;
      TextView lyNotice = rootView.findViewById(id);
      if (lyNotice == null) {
        break missingId;
      }

      id = R.id.ly_privacy;
      TextView lyPrivacy = rootView.findViewById(id);
      if (lyPrivacy == null) {
        break missingId;
      }

      id = R.id.ly_record_course;
      TextView lyRecordCourse = rootView.findViewById(id);
      if (lyRecordCourse == null) {
        break missingId;
      }

      id = R.id.ly_security;
      TextView lySecurity = rootView.findViewById(id);
      if (lySecurity == null) {
        break missingId;
      }

      // For the included title bar, only the container View is looked up; a nested binding is then
      // built from it.
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The nested bind is called only after the null check and before the remaining lookups. If
      // it throws, space_danger_alert is never searched.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.space_danger_alert;
      // The Space view is still required; removing it from the layout makes bind throw.
      Space spaceDangerAlert = rootView.findViewById(id);
      if (spaceDangerAlert == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. All ten references are passed in the order the
      // constructor declares them.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, lyAbout, lyCommon,
          lyHelpFeedback, lyNotice, lyPrivacy, lyRecordCourse, lySecurity, binding_lyTlb,
          spaceDangerAlert);
    }
    // getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
