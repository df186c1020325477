/*
 * Holds typed, non-null references to the four TextViews of the item_list_web_login layout and to
 * its ConstraintLayout root. The inflate overloads create the layout and always finish in bind,
 * which resolves each child by id in declaration order and throws at the first one absent. A
 * returned instance therefore never has a null field.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListWebLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvWebName;

  /**
   * Reachable only from bind, after all four lookups have succeeded.
   */
  private ItemListWebLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvLoginTime, @NonNull TextView tvLogout, @NonNull TextView tvWebName) {
    this.root = rootView;
    this.tvCode = tvCode;
    this.tvLoginTime = tvLoginTime;
    this.tvLogout = tvLogout;
    this.tvWebName = tvWebName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemListWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root, not the
    // parent; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.item_list_web_login, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWebLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Checks run tv_code, tv_login_time, tv_logout, tv_web_name; a view holding only tv_code and
    // tv_web_name fails on tv_login_time.
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = (TextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = (TextView) rootView.findViewById(id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_web_name;
      TextView tvWebName = (TextView) rootView.findViewById(id);
      if (tvWebName == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout fails here with ClassCastException even when all
      // four children exist.
      return new ItemListWebLoginBinding((ConstraintLayout) rootView, tvCode, tvLoginTime,
          tvLogout, tvWebName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
