/*
 * Wraps one inflated item_list_notice_d layout and gives typed, non-null access to its CardView
 * and ten TextViews. Both inflate methods build the view tree and then hand it to bind. bind finds
 * every child by id and passes them to the private constructor, so it is the one place where the
 * layout and this class must agree. An instance holds only these final references, so it can be
 * kept with the row it describes and reused each time that row's text is set.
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

public final class ItemListNoticeDBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout, so the layout's top element
   * must be a LinearLayout or bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView lyContent;

  @NonNull
  public final TextView tvKeyA;

  @NonNull
  public final TextView tvKeyB;

  @NonNull
  public final TextView tvKeyC;

  @NonNull
  public final TextView tvKeyD;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvValueA;

  @NonNull
  public final TextView tvValueB;

  @NonNull
  public final TextView tvValueC;

  @NonNull
  public final TextView tvValueD;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is a real view
   * inside rootView.
   */
  private ItemListNoticeDBinding(@NonNull LinearLayout rootView, @NonNull CardView lyContent,
      @NonNull TextView tvKeyA, @NonNull TextView tvKeyB, @NonNull TextView tvKeyC,
      @NonNull TextView tvKeyD, @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvValueA, @NonNull TextView tvValueB, @NonNull TextView tvValueC,
      @NonNull TextView tvValueD) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.tvKeyA = tvKeyA;
    this.tvKeyB = tvKeyB;
    this.tvKeyC = tvKeyC;
    this.tvKeyD = tvKeyD;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvValueA = tvValueA;
    this.tvValueB = tvValueB;
    this.tvValueC = tvValueC;
    this.tvValueD = tvValueD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * matched to any container.
   */
  @NonNull
  public static ItemListNoticeDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoticeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root itself instead of the parent;
    // the parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_list_notice_d, parent, false);
    // Attaching by hand after inflation keeps the return value the same either way; true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoticeDBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.tv_key_d;
      TextView tvKeyD = rootView.findViewById(id);
      if (tvKeyD == null) {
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

      id = R.id.tv_value_d;
      TextView tvValueD = rootView.findViewById(id);
      if (tvValueD == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new ItemListNoticeDBinding((LinearLayout) rootView, lyContent, tvKeyA, tvKeyB, tvKeyC,
          tvKeyD, tvNoticeTime, tvNoticeTitle, tvValueA, tvValueB, tvValueC, tvValueD);
    }
    // Turns the numeric id into its full resource name, so if tv_value_b is the first absent view
    // the message names that entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
