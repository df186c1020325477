/*
 * Keeps direct references to the views of the item_list_course layout, whose root is a CardView.
 * Both inflate overloads build the layout and pass its root to bind. bind finds nine child ids in
 * a fixed order and throws, naming the first one that is missing. The root itself is stored twice,
 * as rootView and as itemCard, so the top element of the layout must be a CardView.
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

public final class ItemListCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout coverContainer;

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
   * Only bind calls this constructor, once every lookup has returned a view, so all twelve fields
   * are non-null.
   */
  private ItemListCourseBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivMore, @NonNull FrameLayout lyCover, @NonNull CardView lyItem,
      @NonNull LinearLayout lyNumBar, @NonNull FrameLayout lyShareMask,
      @NonNull LinearLayout lyUpdateMask, @NonNull TextView tvPageNum,
      @NonNull TextView tvQuestionNum, @NonNull TextView tvShareInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cover = ivCover;
    this.more = ivMore;
    this.coverContainer = lyCover;
    this.itemCard = lyItem;
    this.numBar = lyNumBar;
    this.shareMask = lyShareMask;
    this.updateMask = lyUpdateMask;
    this.pageNum = tvPageNum;
    this.questionNum = tvQuestionNum;
    this.shareInfo = tvShareInfo;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card; its XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false defers attachment to the code below. This
    // keeps the returned view the card root that bind expects.
    View root = inflater.inflate(R.layout.item_list_course, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break from this block skips construction and leaves id on the view that failed.
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.ly_cover;
      // coverContainer and shareMask are FrameLayouts, and numBar and updateMask are
      // LinearLayouts. A view of another class under these ids fails the cast on assignment.
      FrameLayout lyCover = rootView.findViewById(id);
      if (lyCover == null) {
        break missingId;
      }

      // itemCard is the root itself, so no lookup or id is needed.
      CardView lyItem = (CardView) rootView;

      id = R.id.ly_num_bar;
      LinearLayout lyNumBar = rootView.findViewById(id);
      if (lyNumBar == null) {
        break missingId;
      }

      id = R.id.ly_share_mask;
      FrameLayout lyShareMask = rootView.findViewById(id);
      if (lyShareMask == null) {
        break missingId;
      }

      id = R.id.ly_update_mask;
      LinearLayout lyUpdateMask = rootView.findViewById(id);
      if (lyUpdateMask == null) {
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

      return new ItemListCourseBinding((CardView) rootView, cover, more, lyCover, lyItem, lyNumBar,
          lyShareMask, lyUpdateMask, pageNum, questionNum, shareInfo, title);
    }
    // Example: if iv_cover through ly_num_bar resolve but ly_share_mask does not, id is
    // R.id.ly_share_mask and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
