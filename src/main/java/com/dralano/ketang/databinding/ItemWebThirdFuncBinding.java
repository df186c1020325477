/*
 * Binds the item_web_third_func layout to typed fields for its icon ImageView and name TextView,
 * which sit under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the holder only when both are found.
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

import edu.dralano.ketang.R;

public final class ItemWebThirdFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView funcIcon;

  @NonNull
  public final TextView funcName;

  private ItemWebThirdFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFuncIcon,
      @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.funcIcon = ivFuncIcon;
    this.funcName = tvFuncName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebThirdFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebThirdFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params; attaching is done by
    // hand below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_web_third_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebThirdFuncBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first
    // missing view, and the message after the block reports that view by resource name.
    missingId: {
      id = R.id.iv_func_icon;
      ImageView ivFuncIcon = (ImageView) rootView.findViewById(id);
      if (ivFuncIcon == null) {
        break missingId;
      }

      id = R.id.tv_func_name;
      TextView tvFuncName = (TextView) rootView.findViewById(id);
      if (tvFuncName == null) {
        break missingId;
      }

      return new ItemWebThirdFuncBinding((LinearLayout) rootView, ivFuncIcon, tvFuncName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
