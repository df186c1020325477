/*
 * Connects RegisterActivity's annotated fields to views found under a root view, and forwards
 * clicks on the send-code and register views to the activity's onClick. The constructor looks up
 * each id and throws if one is absent or has the wrong type. unbind reverses this by clearing the
 * activity's fields and detaching both listeners, and it may run only once.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.GetVCodeButton;

import edu.dralano.ketang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity activity;

  /**
   * Kept only so unbind can detach the click listeners that the constructor attached.
   */
  private View sendCodeView;
  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity) {
    // With no root given, lookups search the window's decor view, which covers the whole activity
    // hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    this.activity = activity;

activity.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
activity.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditTextWithClear.class);
activity.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditTextWithClear.class);
// The description string goes into the exception message when the id is missing or the view cannot
// be cast.
View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
activity.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", GetVCodeButton.class);
        sendCodeView = view;
        // Debouncing drops a click that arrives right after another, so a double tap does not
        // produce two code requests or two registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.onClick(p0);
          }
        });
View view2 = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
activity.btnRegister = Utils.castView(view2, R.id.btn_register, "field 'btnRegister'", Button.class);
        registerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.onClick(p0);
          }
        });
activity.chkUserAgreement = Utils.findRequiredViewAsType(source, R.id.chk_user_agreement, "field 'chkUserAgreement'", CheckBox.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity activity = this.activity;
    // Calling unbind a second time throws instead of silently passing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

activity.tvTitleBarTitle = null;
activity.edtPhone = null;
activity.edtCode = null;
activity.tvSendCode = null;
activity.btnRegister = null;
activity.chkUserAgreement = null;
    sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    registerView.setOnClickListener(null);
        registerView = null;
  }
}
