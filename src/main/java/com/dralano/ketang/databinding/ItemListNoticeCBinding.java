/*
 * Binds the item_list_notice_c layout, a LinearLayout root holding an icon, a CardView content
 * area, a title, a time, a single value text view and a divider. Both inflate methods hand the
 * inflated root to bind. bind checks six IDs in a fixed order and builds the binding from them and
 * the root. If any ID is absent, bind throws a NullPointerException naming the first missing one
 * instead of returning a partial binding.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListNoticeCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Iv Notice
   */
  @NonNull
  public final ImageView ivNotice;

  /**
   * Ly Content
   */
  @NonNull
  public final CardView lyContent;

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
   * V Divider
   */
  @NonNull
  public final View vDivider;

  /**
   * Reached only through bind, so each field is assigned a view already confirmed to be non-null.
   */
  private ItemListNoticeCBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
      @NonNull CardView lyContent, @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvValueA, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.lyContent = lyContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvValueA = tvValueA;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoticeCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. Attaching it afterwards
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_notice_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeCBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it holds the ID of the view
    // that was not found.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ly_content;
      CardView lyContent = rootView.findViewById(id);
      if (lyContent == null) {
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

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so this layout's root must be a LinearLayout.
      return new ItemListNoticeCBinding((LinearLayout) rootView, ivNotice, lyContent, tvNoticeTime,
          tvNoticeTitle, tvValueA, vDivider);
    }
    // Example: with v_divider missing, the five earlier lookups succeed and the message ends with
    // the resource name for R.id.v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
