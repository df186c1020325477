/*
 * Binds the activity_verify_mobile layout under a LinearLayout root: a submit Button, an
 * EditTextWithClear for the code, four TextViews, and an included title bar held as its own
 * LayoutTitleBarBinding. inflate always ends in bind, which resolves the seven ids in field order.
 * The binding is built only after every lookup succeeds, so each public field is non-null once an
 * instance exists.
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

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivityVerifyMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditTextWithClear edtCode;

  /**
   * A nested binding for the included title bar rather than a plain View; its child views are
   * reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTipSendCode;

  @NonNull
  public final TextView tvWordMobile;

  private ActivityVerifyMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditTextWithClear edtCode, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull TextView tvMobile, @NonNull TextView tvResend, @NonNull TextView tvTipSendCode,
      @NonNull TextView tvWordMobile) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCode = edtCode;
    this.lyTlb = lyTlb;
    this.tvMobile = tvMobile;
    this.tvResend = tvResend;
    this.tvTipSendCode = tvTipSendCode;
    this.tvWordMobile = tvWordMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives. parent must
    // be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_verify_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMobileBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception below can name whichever of the seven ids was
    // absent first.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditTextWithClear edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // Looked up as a plain View first, so a missing include is reported under the ly_tlb id
      // before the nested bind is tried.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // Wraps the found subtree in the title bar's binding. This runs before the remaining
      // lookups, so it happens even if a later view here turns out to be missing.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = rootView.findViewById(id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_tip_send_code;
      TextView tvTipSendCode = rootView.findViewById(id);
      if (tvTipSendCode == null) {
        break missingId;
      }

      id = R.id.tv_word_mobile;
      TextView tvWordMobile = rootView.findViewById(id);
      if (tvWordMobile == null) {
        break missingId;
      }

      return new ActivityVerifyMobileBinding((LinearLayout) rootView, btnSubmit, edtCode,
          binding_lyTlb, tvMobile, tvResend, tvTipSendCode, tvWordMobile);
    }
    // getResourceName turns the int id into its resource name; for example, a missing tv_resend
    // gives a message naming that entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
