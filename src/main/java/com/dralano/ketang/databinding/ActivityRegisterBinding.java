/*
 * Binds the activity_register layout: a register button, an agreement checkbox, code and phone
 * inputs of type EditTextWithClear, and a GetVCodeButton for sending a code. inflate creates the
 * view tree and forwards it to bind. bind looks up the five ids one after another and builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the failing id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CheckBox userAgreementCheckBox;

  @NonNull
  public final EditTextWithClear codeInput;

  @NonNull
  public final EditTextWithClear phoneInput;

  @NonNull
  public final GetVCodeButton sendCodeButton;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckBox chkUserAgreement, @NonNull EditTextWithClear edtCode,
      @NonNull EditTextWithClear edtPhone, @NonNull GetVCodeButton tvSendCode) {
    this.rootLayout = rootView;
    this.registerButton = btnRegister;
    this.userAgreementCheckBox = chkUserAgreement;
    this.codeInput = edtCode;
    this.phoneInput = edtPhone;
    this.sendCodeButton = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and then attached by hand only when requested. A true
    // attachToParent must therefore come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared error exit; id records which lookup was the
    // last one tried.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = (Button) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.chk_user_agreement;
      CheckBox chkUserAgreement = (CheckBox) rootView.findViewById(id);
      if (chkUserAgreement == null) {
        break missingId;
      }

      id = R.id.edt_code;
      // The casts require the views in the layout to actually be EditTextWithClear. A plain
      // EditText under this id would throw a ClassCastException rather than reach the null check.
      EditTextWithClear edtCode = (EditTextWithClear) rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditTextWithClear edtPhone = (EditTextWithClear) rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      // The view under tv_send_code is cast to GetVCodeButton, so the layout must declare that
      // widget type for this id.
      GetVCodeButton tvSendCode = (GetVCodeButton) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which keeps the @NonNull fields truthful.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, chkUserAgreement,
          edtCode, edtPhone, tvSendCode);
    }
    // Builds the message from the resource name of the id stored when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
