/*
 * Keeps direct references to the views of the item_list_compare_ware_c layout so callers do not
 * have to look them up again. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id and stops at the first one that is absent, throwing an
 * exception that names it. Otherwise it hands every view to the private constructor. The root is
 * used both as the binding root and as itemContent, so the layout's top element must be a
 * ConstraintLayout.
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

public final class ItemListCompareWareCBinding implements ViewBinding {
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
  public final TextView tag;

  @NonNull
  public final View mask;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no stored
   * field is ever null.
   */
  private ItemListCompareWareCBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimMark, @NonNull ImageView ivCourseWare,
      @NonNull CardView lyCourseWare, @NonNull ConstraintLayout lyItemContent,
      @NonNull Space spaceLastItem, @NonNull TextView tvDuration, @NonNull TextView tvTag,
      @NonNull View vMask) {
    this.rootView = rootView;
    this.animMark = ivAnimMark;
    this.courseWare = ivCourseWare;
    this.courseWareCard = lyCourseWare;
    this.itemContent = lyItemContent;
    this.lastItemSpace = spaceLastItem;
    this.duration = tvDuration;
    this.tag = tvTag;
    this.mask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCompareWareCBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCompareWareCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false stops it from
    // attaching, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_list_compare_ware_c, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCompareWareCBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block without reaching the constructor, and id still holds the lookup
    // that failed.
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

      // itemContent needs no lookup because it is the root itself, so it has no id to report.
      ConstraintLayout lyItemContent = (ConstraintLayout) rootView;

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

      id = R.id.v_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      return new ItemListCompareWareCBinding((ConstraintLayout) rootView, animMark, courseWare,
          courseWareCard, lyItemContent, lastItemSpace, duration, tag, mask);
    }
    // Example: if iv_anim_mark and iv_course_ware resolve but ly_course_ware does not, id equals
    // R.id.ly_course_ware here and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
