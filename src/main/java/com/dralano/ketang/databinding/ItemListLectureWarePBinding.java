/*
 * Binds the views of the item_list_lecture_ware_p layout into one object of final fields, so
 * callers look each child view up once instead of calling findViewById repeatedly. Both inflate
 * methods build the view tree and hand it to bind. bind looks up nine child IDs in a fixed order
 * and passes them, with the root, to the private constructor. The root must be a ConstraintLayout,
 * and lyItemContent is that same root object rather than a separate child. A missing ID stops
 * binding with a NullPointerException naming that ID, so a partly filled binding is never
 * returned.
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

/**
 * @Description 课件展示
 */
public final class ItemListLectureWarePBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object as lyItemContent, since bind casts the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 播放动画
   */
  @NonNull
  public final ImageView ivAnimMark;

  /**
   * 课件Icon
   */
  @NonNull
  public final ImageView ivCourseWare;

  @NonNull
  public final ImageView ivExpand;

  /**
   * 问题类型
   */
  @NonNull
  public final ImageView ivQuestionType;

  @NonNull
  public final CardView lyCourseWare;

  @NonNull
  public final ConstraintLayout lyItemContent;

  /**
   * 课件时长
   */
  @NonNull
  public final TextView tvDuration;

  /**
   * 课件序号
   */
  @NonNull
  public final TextView tvSort;

  /**
   * 蒙板
   */
  @NonNull
  public final View vMask;

  /**
   * 最新课件标记
   */
  @NonNull
  public final View vNewWare;

  private ItemListLectureWarePBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimMark, @NonNull ImageView ivCourseWare,
      @NonNull ImageView ivExpand, @NonNull ImageView ivQuestionType,
      @NonNull CardView lyCourseWare, @NonNull ConstraintLayout lyItemContent,
      @NonNull TextView tvDuration, @NonNull TextView tvSort, @NonNull View vMask,
      @NonNull View vNewWare) {
    this.rootView = rootView;
    this.ivAnimMark = ivAnimMark;
    this.ivCourseWare = ivCourseWare;
    this.ivExpand = ivExpand;
    this.ivQuestionType = ivQuestionType;
    this.lyCourseWare = lyCourseWare;
    this.lyItemContent = lyItemContent;
    this.tvDuration = tvDuration;
    this.tvSort = tvSort;
    this.vMask = vMask;
    this.vNewWare = vNewWare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLectureWarePBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLectureWarePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while
    // attaching stays under this method's control. parent must be non-null whenever attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_list_lecture_ware_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLectureWarePBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.iv_anim_mark;
      ImageView ivAnimMark = rootView.findViewById(id);
      if (ivAnimMark == null) {
        break missingId;
      }

      id = R.id.iv_course_ware;
      ImageView ivCourseWare = rootView.findViewById(id);
      if (ivCourseWare == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_question_type;
      ImageView ivQuestionType = rootView.findViewById(id);
      if (ivQuestionType == null) {
        break missingId;
      }

      id = R.id.ly_course_ware;
      CardView lyCourseWare = rootView.findViewById(id);
      if (lyCourseWare == null) {
        break missingId;
      }

      // The root itself becomes lyItemContent by casting. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout lyItemContent = (ConstraintLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_new_ware;
      View vNewWare = rootView.findViewById(id);
      if (vNewWare == null) {
        break missingId;
      }

      return new ItemListLectureWarePBinding((ConstraintLayout) rootView, ivAnimMark, ivCourseWare,
          ivExpand, ivQuestionType, lyCourseWare, lyItemContent, tvDuration, tvSort, vMask,
          vNewWare);
    }
    // Example: if v_mask is absent, the checks before it pass and id still equals R.id.v_mask. The
    // message then ends with a resource name of the form package:id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
