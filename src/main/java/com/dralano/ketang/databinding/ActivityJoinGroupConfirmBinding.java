/*
 * Binds the activity_join_group_confirm layout to typed fields for a join button and two text
 * views for the group name and the member count. bind resolves the three children in order under
 * the LinearLayout root and throws naming the first one it cannot find.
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

public final class ActivityJoinGroupConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field comes from one ID: joinButton from btn_join_group, groupNameText from
   * tv_group_name, memberCountText from tv_member_count.
   */
  @NonNull
  public final Button joinButton;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView memberCountText;

  private ActivityJoinGroupConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoinGroup, @NonNull TextView tvGroupName,
      @NonNull TextView tvMemberCount) {
    this.rootView = rootView;
    this.joinButton = btnJoinGroup;
    this.groupNameText = tvGroupName;
    this.memberCountText = tvMemberCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null for a detached root, but it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_join_group_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and leaves id at the failed lookup; if
    // tv_member_count is missing after the other two were found, the message carries that resource
    // name.
    missingId: {
      id = R.id.btn_join_group;
      Button btnJoinGroup = rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = rootView.findViewById(id);
      if (tvMemberCount == null) {
        break missingId;
      }

      return new ActivityJoinGroupConfirmBinding((LinearLayout) rootView, btnJoinGroup,
          tvGroupName, tvMemberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
