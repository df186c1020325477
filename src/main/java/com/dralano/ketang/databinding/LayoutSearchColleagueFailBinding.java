/*
 * Holds typed references to the views of the empty search-result layout: a button, a tip text and
 * the root container. inflate builds the view tree and hands it to bind. bind checks each required
 * child in order and returns a holder only when all are found; otherwise it throws an exception
 * that names the first missing ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutSearchColleagueFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuggest;

  /**
   * Same object as the root view; bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout lyEmptyTip;

  @NonNull
  public final TextView tvEmptyTip;

  private LayoutSearchColleagueFailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSuggest, @NonNull LinearLayout lyEmptyTip, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.btnSuggest = btnSuggest;
    this.lyEmptyTip = lyEmptyTip;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchColleagueFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchColleagueFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_colleague_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchColleagueFailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. For example, a layout lacking tv_empty_tip leaves id at R.id.tv_empty_tip, so the
    // message ends in that resource name.
    missingId: {
      id = R.id.btn_suggest;
      Button btnSuggest = rootView.findViewById(id);
      if (btnSuggest == null) {
        break missingId;
      }

      LinearLayout lyEmptyTip = (LinearLayout) rootView;

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new LayoutSearchColleagueFailBinding((LinearLayout) rootView, btnSuggest, lyEmptyTip,
          tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
