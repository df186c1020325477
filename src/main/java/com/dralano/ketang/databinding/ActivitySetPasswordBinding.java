/*
 * Binds the activity_set_password layout, giving typed access to a clearable code field, a
 * visibility ImageView, a phone TextView and an included title bar. The title bar is not stored as
 * a raw view: bind finds its container by ly_tlb and wraps it in LayoutTitleBarBinding. The result
 * is a nested binding, reached through lyTlb. A missing child at any step stops binding with an
 * exception that names it.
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

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithClear edtCode;

  @NonNull
  public final ImageView ivPassVisibility;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvPhone;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithClear edtCode, @NonNull ImageView ivPassVisibility,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.ivPassVisibility = ivPassVisibility;
    this.lyTlb = lyTlb;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then optionally added; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.edt_code;
      EditTextWithClear edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.iv_pass_visibility;
      ImageView ivPassVisibility = rootView.findViewById(id);
      if (ivPassVisibility == null) {
        break missingId;
      }

      // ly_tlb is fetched as a plain View, because only its container is needed here; its children
      // are resolved by LayoutTitleBarBinding.
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a non-null view.
      // Whatever it throws passes straight out of this method.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The nested binding object is stored in the lyTlb field in place of the container view.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, edtCode, ivPassVisibility,
          binding_lyTlb, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
