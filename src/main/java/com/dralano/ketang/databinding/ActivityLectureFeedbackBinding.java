/*
 * Binds the activity_lecture_feedback layout to typed fields: a TextView with ID btn_close, two
 * RecyclerViews for students and tabs, and a title TextView. bind finds the four children under a
 * FrameLayout root in a fixed order and builds the holder only when all of them exist.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityLectureFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * closeButton is typed TextView although its ID is btn_close, so only TextView members are
   * available without a cast.
   */
  @NonNull
  public final TextView closeButton;

  /**
   * studentsList comes from rv_students; tabList below comes from rv_tab.
   */
  @NonNull
  public final RecyclerView studentsList;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView studentsTitle;

  private ActivityLectureFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull RecyclerView rvStudents, @NonNull RecyclerView rvTab,
      @NonNull TextView tvStudentsTitle) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.studentsList = rvStudents;
    this.tabList = rvTab;
    this.studentsTitle = tvStudentsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for addView, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lecture_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks jumps past the return with id at the failed lookup; a
    // missing rv_tab yields its resource name, and tv_students_title is not searched.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_students;
      RecyclerView rvStudents = rootView.findViewById(id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_students_title;
      TextView tvStudentsTitle = rootView.findViewById(id);
      if (tvStudentsTitle == null) {
        break missingId;
      }

      return new ActivityLectureFeedbackBinding((FrameLayout) rootView, btnClose, rvStudents, rvTab,
          tvStudentsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
