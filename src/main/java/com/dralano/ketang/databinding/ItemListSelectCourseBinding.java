/*
 * Binds the item_list_select_course layout: a CardView root with two ImageViews, two FrameLayouts,
 * two LinearLayouts and four TextViews. Both inflate paths end in bind, which looks each child up
 * by id and builds the object only when all are present. Field names differ from the ids they come
 * from, for example checkedIcon from iv_checked and coverImage from iv_cover, so search by id when
 * tracing a view from the layout.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListSelectCourseBinding implements ViewBinding {
  /**
   * The root is a CardView here; bind casts to it twice, once for itemCard and once for this
   * field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout coverLayout;

  /**
   * The same object as rootView, not a child: bind takes it from the root itself, so the card is
   * public here while getRoot returns the same card.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final LinearLayout numBar;

  @NonNull
  public final FrameLayout shareMask;

  @NonNull
  public final LinearLayout updateMask;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final TextView questionNum;

  @NonNull
  public final TextView shareInfo;

  @NonNull
  public final TextView title;

  /**
   * Receives the root twice, as rootView and itemCard, which refer to the same CardView.
   */
  private ItemListSelectCourseBinding(@NonNull CardView rootView, @NonNull ImageView checkedIcon,
      @NonNull ImageView coverImage, @NonNull FrameLayout coverLayout, @NonNull CardView itemCard,
      @NonNull LinearLayout numBar, @NonNull FrameLayout shareMask,
      @NonNull LinearLayout updateMask, @NonNull TextView pageNum, @NonNull TextView questionNum,
      @NonNull TextView shareInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.itemCard = itemCard;
    this.numBar = numBar;
    this.shareMask = shareMask;
    this.updateMask = updateMask;
    this.pageNum = pageNum;
    this.questionNum = questionNum;
    this.shareInfo = shareInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSelectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's CardView root because attachToRoot is false; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_list_select_course, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView checkedIcon = rootView.findViewById(id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ly_cover;
      FrameLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      // No lookup or null check: the card is the root view, so this step cannot report a missing
      // id, but the cast throws ClassCastException if the root is not a CardView, before
      // ly_num_bar is checked.
      CardView itemCard = (CardView) rootView;

      id = R.id.ly_num_bar;
      LinearLayout numBar = rootView.findViewById(id);
      if (numBar == null) {
        break missingId;
      }

      id = R.id.ly_share_mask;
      FrameLayout shareMask = rootView.findViewById(id);
      if (shareMask == null) {
        break missingId;
      }

      id = R.id.ly_update_mask;
      LinearLayout updateMask = rootView.findViewById(id);
      if (updateMask == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView pageNum = rootView.findViewById(id);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      TextView questionNum = rootView.findViewById(id);
      if (questionNum == null) {
        break missingId;
      }

      id = R.id.tv_share_info;
      TextView shareInfo = rootView.findViewById(id);
      if (shareInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemListSelectCourseBinding((CardView) rootView, checkedIcon, coverImage,
          coverLayout, itemCard, numBar, shareMask, updateMask, pageNum, questionNum, shareInfo,
          title);
    }
    // Only the ten id lookups can get here; id holds the last one tried, for example
    // R.id.tv_share_info if that was absent while every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
