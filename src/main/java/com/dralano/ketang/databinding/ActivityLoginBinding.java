/*
 * Inflates or wraps the activity_login layout and exposes ten child views, found by id, as public
 * final fields next to the root LinearLayout. inflate builds the tree and hands it to bind. bind
 * looks up each id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Otherwise it passes every view to the private constructor, so a
 * binding is either created with all fields non-null or not created at all.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnStartUse;

  @NonNull
  public final CheckBox chkUserAgreement3;

  @NonNull
  public final EditTextWithClear edtCode;

  @NonNull
  public final EditTextWithClear edtPhone;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ivPassVisibility;

  @NonNull
  public final TextView tvRetrievePass;

  /**
   * The field type is GetVCodeButton, so the view under tv_send_code must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GetVCodeButton tvSendCode;

  @NonNull
  public final TextView tvSwitchLoginWay;

  @NonNull
  public final TextView tvTipRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartUse,
      @NonNull CheckBox chkUserAgreement3, @NonNull EditTextWithClear edtCode,
      @NonNull EditTextWithClear edtPhone, @NonNull ImageView ivMoreAction,
      @NonNull ImageView ivPassVisibility, @NonNull TextView tvRetrievePass,
      @NonNull GetVCodeButton tvSendCode, @NonNull TextView tvSwitchLoginWay,
      @NonNull TextView tvTipRegister) {
    this.root = rootView;
    this.btnStartUse = btnStartUse;
    this.chkUserAgreement3 = chkUserAgreement3;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivMoreAction = ivMoreAction;
    this.ivPassVisibility = ivPassVisibility;
    this.tvRetrievePass = tvRetrievePass;
    this.tvSendCode = tvSendCode;
    this.tvSwitchLoginWay = tvSwitchLoginWay;
    this.tvTipRegister = tvTipRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params for the new root; the root
    // is added to the parent only by the addView call below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves this labeled block with id still set to the view that was not found. The
    // code after the block therefore runs only on failure, and the return inside the block is the
    // only way to succeed.
    missingId: {
      id = R.id.btn_start_use;
      Button btnStartUse = rootView.findViewById(id);
      if (btnStartUse == null) {
        break missingId;
      }

      id = R.id.chk_user_agreement3;
      CheckBox chkUserAgreement3 = rootView.findViewById(id);
      if (chkUserAgreement3 == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditTextWithClear edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditTextWithClear edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView ivMoreAction = rootView.findViewById(id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.iv_pass_visibility;
      ImageView ivPassVisibility = rootView.findViewById(id);
      if (ivPassVisibility == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_pass;
      TextView tvRetrievePass = rootView.findViewById(id);
      if (tvRetrievePass == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      GetVCodeButton tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_switch_login_way;
      TextView tvSwitchLoginWay = rootView.findViewById(id);
      if (tvSwitchLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_tip_register;
      TextView tvTipRegister = rootView.findViewById(id);
      if (tvTipRegister == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all ten lookups have passed.
      return new ActivityLoginBinding((LinearLayout) rootView, btnStartUse, chkUserAgreement3,
          edtCode, edtPhone, ivMoreAction, ivPassVisibility, tvRetrievePass, tvSendCode,
          tvSwitchLoginWay, tvTipRegister);
    }
    // getResourceName turns the integer into its full resource name, so the message names the
    // entry. If several views are missing, only the first in lookup order is named: with edt_code
    // and edt_phone both absent, the message names edt_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
