/*
 * Binds the dialog_operate_course layout to eleven required child views: five LinearLayout
 * containers and six TextViews, all under a LinearLayout root. inflate builds the tree from the
 * layout, and optionally attaches it by hand, then hands it to bind. bind resolves every child by
 * ID before any object exists, so callers can use each public field without null checks. The
 * private constructor only stores the references; it does no lookups of its own.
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

public final class DialogOperateCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addWare;

  @NonNull
  public final LinearLayout editWare;

  @NonNull
  public final LinearLayout microCourse;

  @NonNull
  public final LinearLayout multiClassLesson;

  @NonNull
  public final LinearLayout startLesson;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copyCourse;

  @NonNull
  public final TextView deleteCourse;

  @NonNull
  public final TextView moreOpt;

  @NonNull
  public final TextView renameCourse;

  @NonNull
  public final TextView shareCourse;

  /**
   * The constructor is private, so instances come only from bind, which passes the root followed
   * by the containers, then the TextViews. Adding a view means changing the field, this parameter
   * list and the call in bind together.
   */
  private DialogOperateCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addWare, @NonNull LinearLayout editWare,
      @NonNull LinearLayout microCourse, @NonNull LinearLayout multiClassLesson,
      @NonNull LinearLayout startLesson, @NonNull TextView cancel, @NonNull TextView copyCourse,
      @NonNull TextView deleteCourse, @NonNull TextView moreOpt, @NonNull TextView renameCourse,
      @NonNull TextView shareCourse) {
    this.rootView = rootView;
    this.addWare = addWare;
    this.editWare = editWare;
    this.microCourse = microCourse;
    this.multiClassLesson = multiClassLesson;
    this.startLesson = startLesson;
    this.cancel = cancel;
    this.copyCourse = copyCourse;
    this.deleteCourse = deleteCourse;
    this.moreOpt = moreOpt;
    this.renameCourse = renameCourse;
    this.shareCourse = shareCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps only the layout params the
    // layout itself allows without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_operate_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperateCourseBinding bind(@NonNull View rootView) {
    int id;
    // The five ly_ IDs are checked before the six tv_ IDs, and the first null ends the block with
    // id left on that ID. If ly_add_ware and tv_cancel are both absent, only ly_add_ware is named
    // in the error.
    missingId: {
      id = R.id.ly_add_ware;
      // findViewById searches rootView and its descendants. A view with this ID but a different
      // class fails the assignment with ClassCastException, not with the missing-view error.
      LinearLayout addWare = rootView.findViewById(id);
      if (addWare == null) {
        break missingId;
      }

      id = R.id.ly_edit_ware;
      LinearLayout editWare = rootView.findViewById(id);
      if (editWare == null) {
        break missingId;
      }

      id = R.id.ly_micro_course;
      LinearLayout microCourse = rootView.findViewById(id);
      if (microCourse == null) {
        break missingId;
      }

      id = R.id.ly_multi_class_lesson;
      LinearLayout multiClassLesson = rootView.findViewById(id);
      if (multiClassLesson == null) {
        break missingId;
      }

      id = R.id.ly_start_lesson;
      LinearLayout startLesson = rootView.findViewById(id);
      if (startLesson == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_copy_course;
      TextView copyCourse = rootView.findViewById(id);
      if (copyCourse == null) {
        break missingId;
      }

      id = R.id.tv_delete_course;
      TextView deleteCourse = rootView.findViewById(id);
      if (deleteCourse == null) {
        break missingId;
      }

      id = R.id.tv_more_opt;
      TextView moreOpt = rootView.findViewById(id);
      if (moreOpt == null) {
        break missingId;
      }

      id = R.id.tv_rename_course;
      TextView renameCourse = rootView.findViewById(id);
      if (renameCourse == null) {
        break missingId;
      }

      id = R.id.tv_share_course;
      TextView shareCourse = rootView.findViewById(id);
      if (shareCourse == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned views. The root cast is the last
      // check, so a root that is not a LinearLayout fails only at this point.
      return new DialogOperateCourseBinding((LinearLayout) rootView, addWare, editWare,
          microCourse, multiClassLesson, startLesson, cancel, copyCourse, deleteCourse, moreOpt,
          renameCourse, shareCourse);
    }
    // getResourceName converts the failing int ID into a readable package:id/entry name. For an ID
    // unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
