/*
 * Keeps typed references to the views of the activity_bind_mobile layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up every required child by id, wraps the included title bar in its own
 * LayoutTitleBarBinding, and only then calls the private constructor. A finished instance never
 * changes, and a missing view stops construction with an exception that names that view's
 * resource.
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
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot. bind casts it to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindMobile;

  @NonNull
  public final Button btnChangeMobile;

  @NonNull
  public final EditTextWithClear edtCode;

  @NonNull
  public final EditTextWithClear edtMobile;

  @NonNull
  public final LinearLayout lyBindMobile;

  @NonNull
  public final LinearLayout lyBindSuccess;

  /**
   * Holds a nested binding for the included title bar, not a raw view, so the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final GetVCodeButton tvSendCode;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindMobile,
      @NonNull Button btnChangeMobile, @NonNull EditTextWithClear edtCode,
      @NonNull EditTextWithClear edtMobile, @NonNull LinearLayout lyBindMobile,
      @NonNull LinearLayout lyBindSuccess, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull TextView tvMobileNum, @NonNull GetVCodeButton tvSendCode) {
    this.rootView = rootView;
    this.btnBindMobile = btnBindMobile;
    this.btnChangeMobile = btnChangeMobile;
    this.edtCode = edtCode;
    this.edtMobile = edtMobile;
    this.lyBindMobile = lyBindMobile;
    this.lyBindSuccess = lyBindSuccess;
    this.lyTlb = lyTlb;
    this.tvMobileNum = tvMobileNum;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can build layout params for the root. Attaching is always
    // false here and happens in the explicit addView below instead.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of the labeled block and skips the return, leaving id set to
    // the first missing view in this order. For example, if edt_code and tv_send_code are both
    // absent, edt_code is reported.
    missingId: {
      id = R.id.btn_bind_mobile;
      Button btnBindMobile = rootView.findViewById(id);
      if (btnBindMobile == null) {
        break missingId;
      }

      id = R.id.btn_change_mobile;
      Button btnChangeMobile = rootView.findViewById(id);
      if (btnChangeMobile == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditTextWithClear edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditTextWithClear edtMobile = rootView.findViewById(id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.ly_bind_mobile;
      LinearLayout lyBindMobile = rootView.findViewById(id);
      if (lyBindMobile == null) {
        break missingId;
      }

      id = R.id.ly_bind_success;
      LinearLayout lyBindSuccess = rootView.findViewById(id);
      if (lyBindSuccess == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped, so its children are resolved
      // inside it rather than across the whole root.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_mobile_num;
      TextView tvMobileNum = rootView.findViewById(id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      GetVCodeButton tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new ActivityBindMobileBinding((LinearLayout) rootView, btnBindMobile, btnChangeMobile,
          edtCode, edtMobile, lyBindMobile, lyBindSuccess, binding_lyTlb, tvMobileNum, tvSendCode);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
