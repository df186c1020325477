/*
 * Wraps the dialog_agreement_tip layout, whose root is a ScrollView, exposing two Buttons under
 * btn_agree and btn_cancel and a TextView under tv_agreement_content. Instances come only from
 * bind, called directly or through inflate. The constructor is private, so a binding cannot exist
 * with a missing view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogAgreementTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button agree;

  @NonNull
  public final Button cancel;

  /**
   * Resolved from R.id.tv_agreement_content, a descendant of the ScrollView root that getRoot
   * returns.
   */
  @NonNull
  public final TextView agreementContent;

  private DialogAgreementTipBinding(@NonNull ScrollView rootView, @NonNull Button agree,
      @NonNull Button cancel, @NonNull TextView agreementContent) {
    this.root = rootView;
    this.agree = agree;
    this.cancel = cancel;
    this.agreementContent = agreementContent;
  }

  /**
   * Returns the ScrollView itself, narrowing ViewBinding's View return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogAgreementTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementTipBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      return new DialogAgreementTipBinding((ScrollView) rootView, agree, cancel, agreementContent);
    }
    // id still holds the ID that failed. For example, it is R.id.btn_cancel when btn_agree was
    // found but btn_cancel was not. getResourceName turns that ID into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
