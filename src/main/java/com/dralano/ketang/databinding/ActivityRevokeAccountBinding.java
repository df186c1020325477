/*
 * Binds the activity_revoke_account layout, which has a revoke button and a title bar bound by
 * LayoutTitleBarBinding under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind checks btn_revoke_account and then ly_tlb, wraps the title bar in its own binding and
 * returns both, or throws a NullPointerException naming the first id not found.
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

import edu.dralano.ketang.R;

public final class ActivityRevokeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button revokeButton;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityRevokeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRevokeAccount, @NonNull LayoutTitleBarBinding lyTlb) {
    this.rootLayout = rootView;
    this.revokeButton = btnRevokeAccount;
    this.titleBar = lyTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a requested attach goes through addView on parent, which must
    // therefore be non-null.
    View root = inflater.inflate(R.layout.activity_revoke_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevokeAccountBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so the error path can report exactly which one
    // failed.
    missingId: {
      id = R.id.btn_revoke_account;
      Button btnRevokeAccount = (Button) rootView.findViewById(id);
      if (btnRevokeAccount == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // The title bar root is kept untyped here, because LayoutTitleBarBinding takes a plain View.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // This step runs only after the ly_tlb view has been found, so LayoutTitleBarBinding.bind
      // never receives a null view from this method.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      return new ActivityRevokeAccountBinding((LinearLayout) rootView, btnRevokeAccount,
          binding_lyTlb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
