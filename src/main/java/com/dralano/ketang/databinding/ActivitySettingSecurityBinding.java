/*
 * Holds the security settings screen's root LinearLayout and its required children, including a
 * Space and a nested title bar binding. Creation goes through inflate, which inflates the layout
 * detached and optionally adds it to a parent, then through bind, which resolves the children one
 * id at a time. bind returns only a fully populated object. The first absent id stops it with a
 * NullPointerException carrying that id's resource name.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivitySettingSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindMobileLayout;

  @NonNull
  public final TextView modifyPwdText;

  @NonNull
  public final TextView revokeAccountText;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * A Space draws nothing but is still required, so a layout without space_revoke_account fails
   * bind like any other missing view.
   */
  @NonNull
  public final Space revokeAccountSpace;

  @NonNull
  public final TextView tipBindText;

  private ActivitySettingSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBindMobile, @NonNull TextView lyModifyPwd,
      @NonNull TextView lyRevokeAccount, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull Space spaceRevokeAccount, @NonNull TextView tvTipBind) {
    this.rootView = rootView;
    this.bindMobileLayout = lyBindMobile;
    this.modifyPwdText = lyModifyPwd;
    this.revokeAccountText = lyRevokeAccount;
    this.titleBar = lyTlb;
    this.revokeAccountSpace = spaceRevokeAccount;
    this.tipBindText = tvTipBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_security, parent, false);
    // Adding after inflation, not through the inflater, keeps `root` as the inflated layout, so
    // bind receives it instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSecurityBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.ly_bind_mobile;
      LinearLayout bindMobileLayout = rootView.findViewById(id);
      if (bindMobileLayout == null) {
        break missingId;
      }

      id = R.id.ly_modify_pwd;
      TextView modifyPwdText = rootView.findViewById(id);
      if (modifyPwdText == null) {
        break missingId;
      }

      id = R.id.ly_revoke_account;
      TextView revokeAccountText = rootView.findViewById(id);
      if (revokeAccountText == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.space_revoke_account;
      Space revokeAccountSpace = rootView.findViewById(id);
      if (revokeAccountSpace == null) {
        break missingId;
      }

      id = R.id.tv_tip_bind;
      TextView tipBindText = rootView.findViewById(id);
      if (tipBindText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast fixes the root type, so a root that is
      // not a LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ActivitySettingSecurityBinding((LinearLayout) rootView, bindMobileLayout,
          modifyPwdText, revokeAccountText, titleBar, revokeAccountSpace, tipBindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
