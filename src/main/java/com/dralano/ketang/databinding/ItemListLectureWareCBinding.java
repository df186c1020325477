/*
 * Holds typed references to the views of the item_list_lecture_ware_c layout, whose root is a
 * ConstraintLayout. The root is exposed twice, through getRoot and as itemContent. The layout also
 * contains two ImageViews, a CardView, a Space and three TextViews. Both inflate overloads build
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first absent view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListLectureWareCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animMark;

  @NonNull
  public final ImageView courseWare;

  @NonNull
  public final CardView courseWareCard;

  @NonNull
  public final ConstraintLayout itemContent;

  @NonNull
  public final Space lastItemSpace;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView tag;

  /**
   * Only bind calls this, after every lookup has found a view, so all fields are non-null;
   * itemContent is the same object as rootView.
   */
  private ItemListLectureWareCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animMark, @NonNull ImageView courseWare,
      @NonNull CardView courseWareCard, @NonNull ConstraintLayout itemContent,
      @NonNull Space lastItemSpace, @NonNull TextView duration, @NonNull TextView sort,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.animMark = animMark;
    this.courseWare = courseWare;
    this.courseWareCard = courseWareCard;
    this.itemContent = itemContent;
    this.lastItemSpace = lastItemSpace;
    this.duration = duration;
    this.sort = sort;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLectureWareCBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLectureWareCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is attached to it below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_lecture_ware_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLectureWareCBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The block is left at the first null lookup, so if both space_last_item and tv_tag are
    // absent, only space_last_item is reported.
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

      id = R.id.ly_course_ware;
      CardView courseWareCard = rootView.findViewById(id);
      if (courseWareCard == null) {
        break missingId;
      }

      // itemContent is the root view itself, not a lookup, so it can never be the missing view and
      // needs no id check.
      ConstraintLayout itemContent = (ConstraintLayout) rootView;

      // A view with this id that is not a Space throws ClassCastException on assignment instead of
      // breaking out.
      id = R.id.space_last_item;
      Space lastItemSpace = rootView.findViewById(id);
      if (lastItemSpace == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, as the itemContent cast above
      // already does.
      return new ItemListLectureWareCBinding((ConstraintLayout) rootView, animMark, courseWare,
          courseWareCard, itemContent, lastItemSpace, duration, sort, tag);
    }
    // getResourceName turns the id of the first absent view into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
