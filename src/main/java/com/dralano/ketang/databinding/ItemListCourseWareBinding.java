/*
 * Keeps direct references to the views of the item_list_course_ware layout. The inflate overloads
 * create the layout and pass its root to bind. bind looks up six child ids in a set order and
 * throws, naming the first one that is absent. When all six are present, it constructs the
 * binding. The root is also stored as itemContent, so the layout's top element must be a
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

public final class ItemListCourseWareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animMark;

  @NonNull
  public final ImageView courseWare;

  @NonNull
  public final ImageView questionType;

  @NonNull
  public final CardView courseWareCard;

  @NonNull
  public final ConstraintLayout itemContent;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView index;

  /**
   * Called only from bind after every view has been found, so no field is null.
   */
  private ItemListCourseWareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimMark, @NonNull ImageView ivCourseWare,
      @NonNull ImageView ivQuestionType, @NonNull CardView lyCourseWare,
      @NonNull ConstraintLayout lyItemContent, @NonNull TextView tvDuration,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.animMark = ivAnimMark;
    this.courseWare = ivCourseWare;
    this.questionType = ivQuestionType;
    this.courseWareCard = lyCourseWare;
    this.itemContent = lyItemContent;
    this.duration = tvDuration;
    this.index = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching, so the layout root rather than the parent
    // reaches bind. parent only informs the layout params here.
    View root = inflater.inflate(R.layout.item_list_course_ware, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseWareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, so the code below always sees the id of the
    // failed lookup.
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

      // itemContent is the root cast, not a found child, so it records no id.
      ConstraintLayout lyItemContent = (ConstraintLayout) rootView;

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      return new ItemListCourseWareBinding((ConstraintLayout) rootView, animMark, courseWare,
          questionType, courseWareCard, lyItemContent, duration, index);
    }
    // Example: if iv_question_type is missing, the earlier lookups have already passed, id holds
    // R.id.iv_question_type, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
