/*
 * Binds the layout_colleague_list_head layout, a LinearLayout root wrapping one required
 * LinearLayout for the friend list. Inflation creates and optionally attaches the view tree, then
 * bind resolves the single child or throws.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutColleagueListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout friendListLayout;

  private LayoutColleagueListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFriendList) {
    this.rootView = rootView;
    this.friendListLayout = lyFriendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColleagueListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColleagueListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_colleague_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColleagueListHeadBinding bind(@NonNull View rootView) {
    // With one required view, a direct null check replaces the labelled-block pattern;
    // findViewById searches the root and its descendants.
    LinearLayout friendListLayout = (LinearLayout) rootView.findViewById(R.id.ly_friend_list);
    if (friendListLayout == null) {
      // The resource name of ly_friend_list is put into the exception text so the failure
      // identifies the missing view by name rather than by number.
      String resourceName = rootView.getResources().getResourceName(R.id.ly_friend_list);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new LayoutColleagueListHeadBinding((LinearLayout) rootView, friendListLayout);
  }
}
