/*
 * Binds activity_search_friend, whose only named child is a SearchFriendView custom widget under a
 * LinearLayout root. inflate and bind follow the same path as the other bindings: inflate without
 * attaching, optionally add to parent, then resolve the id and build the holder.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.SearchFriendView;

import edu.dralano.ketang.R;

public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only exposed child; a different widget type at v_search_friend fails the cast in bind.
   */
  @NonNull
  public final SearchFriendView vSearchFriend;

  private ActivitySearchFriendBinding(@NonNull LinearLayout rootView,
      @NonNull SearchFriendView vSearchFriend) {
    this.rootView = rootView;
    this.vSearchFriend = vSearchFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params, so the root's layout_ attributes
    // are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.v_search_friend;
      SearchFriendView vSearchFriend = (SearchFriendView) rootView.findViewById(id);
      if (vSearchFriend == null) {
        // With a single lookup, any failure names v_search_friend.
        break missingId;
      }

      return new ActivitySearchFriendBinding((LinearLayout) rootView, vSearchFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
