/*
 * Binds the activity_change_password layout. The layout holds three password fields with clear
 * controls (old, new, confirm), an image view paired with each field, the included title bar, and
 * two text views. inflate builds the tree and hands its root to bind. bind finds every child by
 * id, wraps the title bar in a LayoutTitleBarBinding, and only then constructs the instance. The
 * first lookup that returns null ends binding with a NullPointerException naming that view's
 * resource.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts it to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithClear edtConfirmPwd;

  @NonNull
  public final EditTextWithClear edtNewPwd;

  @NonNull
  public final EditTextWithClear edtOldPwd;

  /**
   * Each ivShow image view sits beside the field of the same prefix; this class stores the
   * references and attaches no behavior to them.
   */
  @NonNull
  public final ImageView ivShowConfirmPwd;

  @NonNull
  public final ImageView ivShowNewPwd;

  @NonNull
  public final ImageView ivShowOldPwd;

  /**
   * A nested binding for the included title bar, not a raw view.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithClear edtConfirmPwd, @NonNull EditTextWithClear edtNewPwd,
      @NonNull EditTextWithClear edtOldPwd, @NonNull ImageView ivShowConfirmPwd,
      @NonNull ImageView ivShowNewPwd, @NonNull ImageView ivShowOldPwd,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtNewPwd = edtNewPwd;
    this.edtOldPwd = edtOldPwd;
    this.ivShowConfirmPwd = ivShowConfirmPwd;
    this.ivShowNewPwd = ivShowNewPwd;
    this.ivShowOldPwd = ivShowOldPwd;
    this.lyTlb = lyTlb;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The attach happens in the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // The fields are checked confirm, new, old, then the three image views, title bar, and text
    // views. For example, if edt_old_pwd and iv_show_confirm_pwd are both missing, edt_old_pwd is
    // reported because it is checked first.
    missingId: {
      id = R.id.edt_confirm_pwd;
      EditTextWithClear edtConfirmPwd = rootView.findViewById(id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edt_new_pwd;
      EditTextWithClear edtNewPwd = rootView.findViewById(id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_old_pwd;
      EditTextWithClear edtOldPwd = rootView.findViewById(id);
      if (edtOldPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_confirm_pwd;
      ImageView ivShowConfirmPwd = rootView.findViewById(id);
      if (ivShowConfirmPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_new_pwd;
      ImageView ivShowNewPwd = rootView.findViewById(id);
      if (ivShowNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_old_pwd;
      ImageView ivShowOldPwd = rootView.findViewById(id);
      if (ivShowOldPwd == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar View is wrapped before the text view lookups continue, so its children are
      // resolved within it.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, edtConfirmPwd, edtNewPwd,
          edtOldPwd, ivShowConfirmPwd, ivShowNewPwd, ivShowOldPwd, binding_lyTlb, tvForgetPwd,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
