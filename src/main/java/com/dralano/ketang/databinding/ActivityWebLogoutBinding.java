/*
 * Binds the activity_web_logout layout: a logout Button, a close ImageView, a RecyclerView and two
 * count TextViews under a LinearLayout root. The inflate overloads create the view tree and hand
 * it to bind. bind finds each view by id in field order and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityWebLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogoutWeb;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the RecyclerView reference; setting its adapter and layout manager happens outside this
   * class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvListWebCount;

  @NonNull
  public final TextView tvWebCount;

  private ActivityWebLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogoutWeb, @NonNull ImageView ivClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvListWebCount, @NonNull TextView tvWebCount) {
    this.rootView = rootView;
    this.btnLogoutWeb = btnLogoutWeb;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvListWebCount = tvListWebCount;
    this.tvWebCount = tvWebCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but not attached by the inflater, so root is the layout's
    // own top view. A true attachToParent with null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLogoutBinding bind(@NonNull View rootView) {
    // On the first null lookup the block exits with id still set, which is how the message
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_logout_web;
      Button btnLogoutWeb = rootView.findViewById(id);
      if (btnLogoutWeb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_list_web_count;
      TextView tvListWebCount = rootView.findViewById(id);
      if (tvListWebCount == null) {
        break missingId;
      }

      id = R.id.tv_web_count;
      TextView tvWebCount = rootView.findViewById(id);
      if (tvWebCount == null) {
        break missingId;
      }

      // Casting assumes bind was given the LinearLayout root of this layout; another root type
      // throws ClassCastException here.
      return new ActivityWebLogoutBinding((LinearLayout) rootView, btnLogoutWeb, ivClose, rvList,
          tvListWebCount, tvWebCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
