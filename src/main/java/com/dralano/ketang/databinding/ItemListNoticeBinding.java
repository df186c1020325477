/*
 * Binds the item_list_notice layout, whose LinearLayout root holds an icon, a LinearLayout content
 * area and title, time and content text views. inflate builds the tree, and bind looks up the five
 * child IDs in order. bind builds the binding only when every one is found; otherwise it throws a
 * NullPointerException named after the missing ID.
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
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListNoticeBinding implements ViewBinding {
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
  public final LinearLayout lyContent;

  /**
   * Tv Content
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Tv Time
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Tv Title
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ItemListNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
      @NonNull LinearLayout lyContent, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.lyContent = lyContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root, which bind
    // needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ly_content;
      // The result of findViewById is cast to the assigned type, so the view with this ID must be
      // a LinearLayout in this layout, or a ClassCastException follows.
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListNoticeBinding((LinearLayout) rootView, ivNotice, lyContent, tvContent,
          tvTime, tvTitle);
    }
    // Example: a layout lacking tv_time passes the first three checks, then breaks with id set to
    // R.id.tv_time, and that resource's name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
