/*
 * Binds the activity_search layout, which holds six TextView type buttons, a LinearLayout search
 * menu, an included search title bar and a RecyclerView for results. inflate creates the tree and
 * delegates to bind. bind walks nine ids in declaration order and stops at the first absent one;
 * otherwise it passes every view plus the nested title-bar binding to the private constructor.
 * Fields are final and set once, so a returned instance never has a null child.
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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTypeClass;

  @NonNull
  public final TextView btnTypeCourse;

  @NonNull
  public final TextView btnTypeCourseRecord;

  @NonNull
  public final TextView btnTypeLabel;

  @NonNull
  public final TextView btnTypeMicroCourse;

  @NonNull
  public final TextView btnTypeStudent;

  @NonNull
  public final LinearLayout lySearchMenu;

  /**
   * Typed as LayoutTitleBarSearchBinding, not the LayoutTitleBarBinding used by the revoke-account
   * and select-class screens, because the view under ly_tlb here is bound with that class.
   */
  @NonNull
  public final LayoutTitleBarSearchBinding lyTlb;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTypeClass,
      @NonNull TextView btnTypeCourse, @NonNull TextView btnTypeCourseRecord,
      @NonNull TextView btnTypeLabel, @NonNull TextView btnTypeMicroCourse,
      @NonNull TextView btnTypeStudent, @NonNull LinearLayout lySearchMenu,
      @NonNull LayoutTitleBarSearchBinding lyTlb, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.btnTypeClass = btnTypeClass;
    this.btnTypeCourse = btnTypeCourse;
    this.btnTypeCourseRecord = btnTypeCourseRecord;
    this.btnTypeLabel = btnTypeLabel;
    this.btnTypeMicroCourse = btnTypeMicroCourse;
    this.btnTypeStudent = btnTypeStudent;
    this.lySearchMenu = lySearchMenu;
    this.lyTlb = lyTlb;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With true, the inflater would return
    // parent, and bind would then treat the parent as this screen's root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order: btn_type_class through btn_type_student, then ly_search_menu,
    // ly_tlb and rv_search_result. If both btn_type_course and rv_search_result are absent, the
    // message names btn_type_course because the block stops at the first break.
    missingId: {
      id = R.id.btn_type_class;
      TextView btnTypeClass = (TextView) rootView.findViewById(id);
      if (btnTypeClass == null) {
        break missingId;
      }

      id = R.id.btn_type_course;
      TextView btnTypeCourse = (TextView) rootView.findViewById(id);
      if (btnTypeCourse == null) {
        break missingId;
      }

      id = R.id.btn_type_course_record;
      TextView btnTypeCourseRecord = (TextView) rootView.findViewById(id);
      if (btnTypeCourseRecord == null) {
        break missingId;
      }

      id = R.id.btn_type_label;
      TextView btnTypeLabel = (TextView) rootView.findViewById(id);
      if (btnTypeLabel == null) {
        break missingId;
      }

      id = R.id.btn_type_micro_course;
      TextView btnTypeMicroCourse = (TextView) rootView.findViewById(id);
      if (btnTypeMicroCourse == null) {
        break missingId;
      }

      id = R.id.btn_type_student;
      TextView btnTypeStudent = (TextView) rootView.findViewById(id);
      if (btnTypeStudent == null) {
        break missingId;
      }

      id = R.id.ly_search_menu;
      LinearLayout lySearchMenu = (LinearLayout) rootView.findViewById(id);
      if (lySearchMenu == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // Fetched as a plain View because only the nested binding, not the view, is stored.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarSearchBinding binding_lyTlb = LayoutTitleBarSearchBinding.bind(lyTlb);

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // All nine lookups passed; rootView must also be a LinearLayout or this cast throws.
      return new ActivitySearchBinding((LinearLayout) rootView, btnTypeClass, btnTypeCourse,
          btnTypeCourseRecord, btnTypeLabel, btnTypeMicroCourse, btnTypeStudent, lySearchMenu,
          binding_lyTlb, rvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partially bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
