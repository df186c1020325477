/*
 * Keeps direct references to the views of the item_list_compare_ware_p layout. The inflate
 * overloads build the layout and pass its root to bind. bind resolves eight child ids in a fixed
 * order and throws, naming the first one that is missing. If all of them resolve, it calls the
 * private constructor. The root is reused as itemContent, so the layout's top element must be a
 * ConstraintLayout.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListCompareWarePBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animMark;

  @NonNull
  public final ImageView courseWare;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final ImageView questionType;

  @NonNull
  public final CardView courseWareCard;

  @NonNull
  public final ConstraintLayout itemContent;

  @NonNull
  public final TextView duration;

  @NonNull
  public final View mask;

  @NonNull
  public final View newWare;

  /**
   * Reached only from bind once every view has been found, so all public fields are non-null from
   * construction on.
   */
  private ItemListCompareWarePBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimMark, @NonNull ImageView ivCourseWare, @NonNull ImageView ivExpand,
      @NonNull ImageView ivQuestionType, @NonNull CardView lyCourseWare,
      @NonNull ConstraintLayout lyItemContent, @NonNull TextView tvDuration, @NonNull View vMask,
      @NonNull View vNewWare) {
    this.rootView = rootView;
    this.animMark = ivAnimMark;
    this.courseWare = ivCourseWare;
    this.expand = ivExpand;
    this.questionType = ivQuestionType;
    this.courseWareCard = lyCourseWare;
    this.itemContent = lyItemContent;
    this.duration = tvDuration;
    this.mask = vMask;
    this.newWare = vNewWare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCompareWarePBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a row with no parent, which is useful when the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCompareWarePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params, and attachment is done separately
    // below. That way the view returned and passed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_list_compare_ware_p, parent, false);
    // Here parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCompareWarePBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls to the
    // exception with id set to the failing view.
    missingId: {
      id = R.id.iv_anim_mark;
      ImageView animMark = rootView.findViewById(id);
      if (animMark == null) {
        break missingId;
      }

      id = R.id.iv_course_ware;
      ImageView courseWare = rootView.findViewById(id);
      if (courseWare == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.iv_question_type;
      ImageView questionType = rootView.findViewById(id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.ly_course_ware;
      CardView courseWareCard = rootView.findViewById(id);
      if (courseWareCard == null) {
        break missingId;
      }

      // itemContent is the root cast rather than a found child, so no id is recorded for it.
      ConstraintLayout lyItemContent = (ConstraintLayout) rootView;

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.v_new_ware;
      // newWare and mask are typed as plain View, so any widget class carrying these ids satisfies
      // the lookup.
      View newWare = rootView.findViewById(id);
      if (newWare == null) {
        break missingId;
      }

      return new ItemListCompareWarePBinding((ConstraintLayout) rootView, animMark, courseWare,
          expand, questionType, courseWareCard, lyItemContent, duration, mask, newWare);
    }
    // Example: if every lookup up to iv_expand succeeds and iv_question_type fails, id is
    // R.id.iv_question_type and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
