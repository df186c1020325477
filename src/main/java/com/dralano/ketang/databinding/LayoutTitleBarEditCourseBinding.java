/*
 * Binds the edit-course title bar, a Toolbar with four required ImageViews and two required
 * TextViews, to public final fields. inflate loads R.layout.layout_title_bar_edit_course,
 * optionally adds it to a parent, and finishes in bind. bind checks the six children in a fixed
 * order, casts the root and calls the private constructor. A failed lookup ends bind with a
 * NullPointerException rather than returning a partly filled binding, so every field of a returned
 * binding is non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutTitleBarEditCourseBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView moveDownImage;

  @NonNull
  public final ImageView moveUpImage;

  @NonNull
  public final ImageView questionImage;

  /**
   * editToolbar and the private rootView refer to one object, the root passed to bind.
   */
  @NonNull
  public final Toolbar editToolbar;

  @NonNull
  public final TextView exitEditText;

  @NonNull
  public final TextView saveText;

  private LayoutTitleBarEditCourseBinding(@NonNull Toolbar rootView, @NonNull ImageView ivTbarDelete,
      @NonNull ImageView ivTbarMoveDown, @NonNull ImageView ivTbarMoveUp,
      @NonNull ImageView ivTbarQuestion, @NonNull Toolbar lyTbarEditCourse,
      @NonNull TextView tvTbarExitEdit, @NonNull TextView tvTbarSave) {
    this.rootView = rootView;
    this.deleteImage = ivTbarDelete;
    this.moveDownImage = ivTbarMoveDown;
    this.moveUpImage = ivTbarMoveUp;
    this.questionImage = ivTbarQuestion;
    this.editToolbar = lyTbarEditCourse;
    this.exitEditText = tvTbarExitEdit;
    this.saveText = tvTbarSave;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarEditCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarEditCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens in the next step instead, which calls
    // addView on parent and so requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bar_edit_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarEditCourseBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_tbar_delete;
      ImageView ivTbarDelete = rootView.findViewById(id);
      if (ivTbarDelete == null) {
        break missingId;
      }

      id = R.id.iv_tbar_move_down;
      ImageView ivTbarMoveDown = rootView.findViewById(id);
      if (ivTbarMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_tbar_move_up;
      ImageView ivTbarMoveUp = rootView.findViewById(id);
      if (ivTbarMoveUp == null) {
        break missingId;
      }

      id = R.id.iv_tbar_question;
      ImageView ivTbarQuestion = rootView.findViewById(id);
      if (ivTbarQuestion == null) {
        break missingId;
      }

      // The cast sits between the image and text lookups: a root that is not a Toolbar still
      // reports a missing image first, but a missing text view only after the cast succeeds.
      Toolbar lyTbarEditCourse = (Toolbar) rootView;

      id = R.id.tv_tbar_exit_edit;
      TextView tvTbarExitEdit = rootView.findViewById(id);
      if (tvTbarExitEdit == null) {
        break missingId;
      }

      id = R.id.tv_tbar_save;
      TextView tvTbarSave = rootView.findViewById(id);
      if (tvTbarSave == null) {
        break missingId;
      }

      return new LayoutTitleBarEditCourseBinding((Toolbar) rootView, ivTbarDelete, ivTbarMoveDown,
          ivTbarMoveUp, ivTbarQuestion, lyTbarEditCourse, tvTbarExitEdit, tvTbarSave);
    }
    // With all four images present but no save text, id is R.id.tv_tbar_save here, and the message
    // ends in id/tv_tbar_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
