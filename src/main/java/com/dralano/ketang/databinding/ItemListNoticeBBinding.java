/*
 * Binds the item_list_notice_b layout into final fields. Its LinearLayout root holds a CardView
 * content area, a title, a time, a detail text, one key text view, two value text views and a
 * divider. The inflate methods build the tree and hand it to bind, which checks eight IDs in order
 * and constructs the binding only when all of them are present. A missing ID ends bind with a
 * NullPointerException carrying that ID's resource name.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListNoticeBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ly Content
   */
  @NonNull
  public final CardView lyContent;

  /**
   * Tv Detail
   */
  @NonNull
  public final TextView tvDetail;

  /**
   * Tv Key B
   */
  @NonNull
  public final TextView tvKeyB;

  /**
   * Tv Notice Time
   */
  @NonNull
  public final TextView tvNoticeTime;

  /**
   * Tv Notice Title
   */
  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * Tv Value A
   */
  @NonNull
  public final TextView tvValueA;

  /**
   * Tv Value B
   */
  @NonNull
  public final TextView tvValueB;

  /**
   * V Divider
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so a binding can only come from bind, where every view has already been checked
   * against null.
   */
  private ItemListNoticeBBinding(@NonNull LinearLayout rootView, @NonNull CardView lyContent,
      @NonNull TextView tvDetail, @NonNull TextView tvKeyB, @NonNull TextView tvNoticeTime,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvValueA, @NonNull TextView tvValueB,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.tvDetail = tvDetail;
    this.tvKeyB = tvKeyB;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvValueA = tvValueA;
    this.tvValueB = tvValueB;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoticeBBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which gives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. When attachToParent is true, the
    // root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_notice_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeBBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if several IDs are missing the exception reports the first
    // one; for example, ly_content is reported ahead of v_divider.
    missingId: {
      id = R.id.ly_content;
      CardView lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_key_b;
      TextView tvKeyB = rootView.findViewById(id);
      if (tvKeyB == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_a;
      TextView tvValueA = rootView.findViewById(id);
      if (tvValueA == null) {
        break missingId;
      }

      id = R.id.tv_value_b;
      TextView tvValueB = rootView.findViewById(id);
      if (tvValueB == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemListNoticeBBinding((LinearLayout) rootView, lyContent, tvDetail, tvKeyB,
          tvNoticeTime, tvNoticeTitle, tvValueA, tvValueB, vDivider);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
