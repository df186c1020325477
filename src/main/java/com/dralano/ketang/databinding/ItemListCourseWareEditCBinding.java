/*
 * Keeps direct references to the views of the item_list_course_ware_edit_c layout, whose root is a
 * RelativeLayout. The inflate overloads build the layout and hand its root to bind. bind finds six
 * child ids in order and throws, naming the first one that is missing. Unlike the ConstraintLayout
 * item bindings, it stores no extra field for the root itself.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListCourseWareEditCBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animMark;

  @NonNull
  public final ImageView courseWare;

  @NonNull
  public final CardView courseWareCard;

  @NonNull
  public final Space lastItemSpace;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView tag;

  /**
   * Only bind calls this, after all six lookups succeed, so every field is non-null.
   */
  private ItemListCourseWareEditCBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimMark, @NonNull ImageView ivCourseWare,
      @NonNull CardView lyCourseWare, @NonNull Space spaceLastItem, @NonNull TextView tvDuration,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.animMark = ivAnimMark;
    this.courseWare = ivCourseWare;
    this.courseWareCard = lyCourseWare;
    this.lastItemSpace = spaceLastItem;
    this.duration = tvDuration;
    this.tag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCourseWareEditCBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseWareEditCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below, so bind always gets the layout root. parent
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_course_ware_edit_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseWareEditCBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block without constructing, carrying the failing id to the exception.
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

      id = R.id.tv_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has resolved.
      return new ItemListCourseWareEditCBinding((RelativeLayout) rootView, animMark, courseWare,
          courseWareCard, lastItemSpace, duration, tag);
    }
    // Example: if space_last_item is absent, id holds R.id.space_last_item, and the later
    // tv_duration and tv_tag lookups are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
