/*
 * Keeps direct references to the views of the item_list_contact_colleague layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and delegate to bind. bind finds five
 * child ids in turn and throws, naming the first one that is absent. Only when all five are
 * present does it build the binding.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ItemListContactColleagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phone;

  /**
   * Called only by bind after all five lookups have succeeded, so no field is null.
   */
  private ItemListContactColleagueBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.avatar = ivAvatar;
    this.select = ivSelect;
    this.name = tvName;
    this.nickName = tvNickName;
    this.phone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContactColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContactColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root view always reaches bind. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_contact_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContactColleagueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and jumps to the exception, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.iv_avatar;
      // The found view is cast to RoundedImageView on assignment, so a view of another class under
      // this id fails with a ClassCastException rather than the missing-view exception.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has resolved.
      return new ItemListContactColleagueBinding((LinearLayout) rootView, avatar, select, name,
          nickName, phone);
    }
    // Example: if tv_name resolves but tv_nick_name does not, id equals R.id.tv_nick_name and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
