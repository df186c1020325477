/*
 * Binds the item_list_notice_a layout: a LinearLayout root holding an icon, a CardView content
 * area, a title, a time, three key text views, three value text views and a divider. The inflate
 * methods create the tree and delegate to bind. bind checks eleven IDs in a fixed order and passes
 * all of them to the private constructor at once. Binding either succeeds completely or throws a
 * NullPointerException naming the first absent ID, so every public field is non-null on any
 * returned object.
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

public final class ItemListNoticeABinding implements ViewBinding {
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
   * Tv Key A
   */
  @NonNull
  public final TextView tvKeyA;

  /**
   * Tv Key B
   */
  @NonNull
  public final TextView tvKeyB;

  /**
   * Tv Key C
   */
  @NonNull
  public final TextView tvKeyC;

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
   * Tv Value C
   */
  @NonNull
  public final TextView tvValueC;

  /**
   * V Divider
   */
  @NonNull
  public final View vDivider;

  /**
   * Arguments arrive in the order in which bind found them. Only bind calls this, so each argument
   * is already known to be non-null.
   */
  private ItemListNoticeABinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
      @NonNull CardView lyContent, @NonNull TextView tvKeyA, @NonNull TextView tvKeyB,
      @NonNull TextView tvKeyC, @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvValueA, @NonNull TextView tvValueB, @NonNull TextView tvValueC,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.lyContent = lyContent;
    this.tvKeyA = tvKeyA;
    this.tvKeyB = tvKeyB;
    this.tvKeyC = tvKeyC;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvValueA = tvValueA;
    this.tvValueB = tvValueB;
    this.tvValueC = tvValueC;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoticeABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because an attaching inflate returns the
    // parent instead of the new root. The root is added by hand afterwards, so bind always
    // receives the root itself.
    View root = inflater.inflate(R.layout.item_list_notice_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeABinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the ID just tried, so the code
    // after the block knows which view was absent.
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

      id = R.id.tv_key_a;
      TextView tvKeyA = rootView.findViewById(id);
      if (tvKeyA == null) {
        break missingId;
      }

      id = R.id.tv_key_b;
      TextView tvKeyB = rootView.findViewById(id);
      if (tvKeyB == null) {
        break missingId;
      }

      id = R.id.tv_key_c;
      TextView tvKeyC = rootView.findViewById(id);
      if (tvKeyC == null) {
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

      id = R.id.tv_value_c;
      TextView tvValueC = rootView.findViewById(id);
      if (tvValueC == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so each ID above may sit at any
      // depth of the tree. The cast here still requires the root itself to be a LinearLayout.
      return new ItemListNoticeABinding((LinearLayout) rootView, ivNotice, lyContent, tvKeyA,
          tvKeyB, tvKeyC, tvNoticeTime, tvNoticeTitle, tvValueA, tvValueB, tvValueC, vDivider);
    }
    // Example: if tv_value_b is missing, the lookups for tv_value_a and every earlier ID have
    // passed, id equals R.id.tv_value_b, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
