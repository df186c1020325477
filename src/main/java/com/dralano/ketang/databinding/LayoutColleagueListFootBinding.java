/*
 * Binds the layout_colleague_list_foot layout, a LinearLayout root with invite and list-count
 * TextViews. The inflate overloads create the view tree, optionally attach it, and hand it to
 * bind, which requires both texts and throws naming the first one missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutColleagueListFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView listCountText;

  private LayoutColleagueListFootBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInvite, @NonNull TextView tvListCount) {
    this.rootView = rootView;
    this.inviteText = tvInvite;
    this.listCountText = tvListCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColleagueListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColleagueListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; when
    // attachToParent is true the view is added afterwards, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_colleague_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColleagueListFootBinding bind(@NonNull View rootView) {
    int id;
    // tv_invite is checked before tv_list_count, so when both are absent only tv_invite is named
    // in the exception.
    missingId: {
      id = R.id.tv_invite;
      TextView tvInvite = (TextView) rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_list_count;
      TextView tvListCount = (TextView) rootView.findViewById(id);
      if (tvListCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another view type throws
      // ClassCastException here.
      return new LayoutColleagueListFootBinding((LinearLayout) rootView, tvInvite, tvListCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
