/*
 * Binds the activity_text_detail layout, whose ConstraintLayout root holds a ScrollView and three
 * TextViews. Both inflate overloads create the tree and pass it to bind, which checks four ids in
 * a fixed order. A binding is returned only when all four are found, so callers can use every
 * public field without null checks.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityTextDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvContent;

  /**
   * The TextView found under tv_tip_close; it must exist in the layout like the others, or bind
   * throws.
   */
  @NonNull
  public final TextView tvTipClose;

  @NonNull
  public final TextView tvTitle;

  private ActivityTextDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scroll, @NonNull TextView tvContent, @NonNull TextView tvTipClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scroll = scroll;
    this.tvContent = tvContent;
    this.tvTipClose = tvTipClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the returned view is the
    // layout's root and not parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextDetailBinding bind(@NonNull View rootView) {
    // Lookups run scroll, tv_content, tv_tip_close, then tv_title. The first null result stops the
    // block with id still set to that id, so only that view is reported even if later ones are
    // missing too.
    int id;
    missingId: {
      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_close;
      TextView tvTipClose = rootView.findViewById(id);
      if (tvTipClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityTextDetailBinding((ConstraintLayout) rootView, scroll, tvContent,
          tvTipClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
