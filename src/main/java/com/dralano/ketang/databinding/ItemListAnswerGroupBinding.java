/*
 * Binds the item_list_answer_group layout, a LinearLayout root with an answer-info text and a
 * group-name text, to typed fields. Either inflate overload inflates the layout and passes the
 * root to bind. bind requires tv_answer_info and then tv_group_name. It throws a
 * NullPointerException with the first missing resource name, and otherwise returns an immutable
 * holder.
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

public final class ItemListAnswerGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, narrowing the interface's View type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnswerInfo;

  @NonNull
  public final TextView tvGroupName;

  private ItemListAnswerGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnswerInfo, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.tvAnswerInfo = tvAnswerInfo;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAnswerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAnswerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_answer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAnswerGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_answer_info;
      TextView tvAnswerInfo = rootView.findViewById(id);
      if (tvAnswerInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemListAnswerGroupBinding((LinearLayout) rootView, tvAnswerInfo, tvGroupName);
    }
    // Example: if only tv_group_name is missing, the exception text ends with its name in the form
    // package:id/tv_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
