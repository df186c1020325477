/*
 * Holds typed references to the six child views of the item_list_course_ware_edit_p layout, whose
 * root is a RelativeLayout. Both inflate overloads build the layout and pass its root to bind,
 * which looks up each child by id and stops at the first one that is absent. The public final
 * fields are set once, when bind succeeds, and getRoot returns the same root that was bound.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListCourseWareEditPBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView duration;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these fields
   * is ever null.
   */
  private ItemListCourseWareEditPBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animMark, @NonNull ImageView courseWare, @NonNull ImageView expand,
      @NonNull ImageView questionType, @NonNull CardView courseWareCard,
      @NonNull TextView duration) {
    this.rootView = rootView;
    this.animMark = animMark;
    this.courseWare = courseWare;
    this.expand = expand;
    this.questionType = questionType;
    this.courseWareCard = courseWareCard;
    this.duration = duration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root, so its layout_width
   * and layout_height are not applied until it is added to a container.
   */
  @NonNull
  public static ItemListCourseWareEditPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseWareEditPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, with attach set to false, so the root gets layout params suited
    // to that parent; the root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_course_ware_edit_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseWareEditPBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so if both iv_expand
    // and tv_duration are absent, only iv_expand is reported.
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

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemListCourseWareEditPBinding((RelativeLayout) rootView, animMark, courseWare,
          expand, questionType, courseWareCard, duration);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
