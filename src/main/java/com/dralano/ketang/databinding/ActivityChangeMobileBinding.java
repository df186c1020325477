/*
 * Binds the activity_change_mobile layout: a next button, a mobile number field with a clear
 * control, a tip text view and the included title bar. inflate creates the tree and passes its
 * root to bind. bind resolves each view by id, wraps the title bar in a LayoutTitleBarBinding, and
 * builds the immutable instance. A missing view stops binding with an exception naming its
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

import edu.dralano.ketang.R;

public final class ActivityChangeMobileBinding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind; a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditTextWithClear edtMobile;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvTip;

  private ActivityChangeMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditTextWithClear edtMobile, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtMobile = edtMobile;
    this.lyTlb = lyTlb;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // The checks run btn_next, edt_mobile, ly_tlb, tv_tip. For example, if edt_mobile and tv_tip
    // are both missing, edt_mobile is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditTextWithClear edtMobile = rootView.findViewById(id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The included title bar is wrapped as its own binding, so its children are reached through
      // lyTlb.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityChangeMobileBinding((LinearLayout) rootView, btnNext, edtMobile,
          binding_lyTlb, tvTip);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
