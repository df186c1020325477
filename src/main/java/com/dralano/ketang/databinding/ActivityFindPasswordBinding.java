/*
 * Binds the password-recovery layout under a LinearLayout root: phone and code inputs of type
 * EditTextWithClear, a GetVCodeButton, a next button and an included title bar. inflate builds
 * R.layout.activity_find_password and delegates to bind. bind checks the five ids in a fixed order
 * and wraps the included title bar in its own LayoutTitleBarBinding. Apart from the references set
 * in the constructor, the instance keeps no state.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

public final class ActivityFindPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditTextWithClear codeInput;

  @NonNull
  public final EditTextWithClear phoneInput;

  /**
   * This is a nested binding for the included title bar, not a view. The title bar's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final GetVCodeButton sendCodeButton;

  private ActivityFindPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull EditTextWithClear codeInput, @NonNull EditTextWithClear phoneInput,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull GetVCodeButton sendCodeButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.titleBar = titleBar;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPasswordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditTextWithClear codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditTextWithClear phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // The include is fetched as a plain View and then passed to LayoutTitleBarBinding.bind. Any
      // exception thrown inside that call propagates from it directly rather than through this
      // method's missingId path.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_send_code;
      GetVCodeButton sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new ActivityFindPasswordBinding((LinearLayout) rootView, nextButton, codeInput,
          phoneInput, binding_titleBar, sendCodeButton);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. For
    // example, a missing edt_phone is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
