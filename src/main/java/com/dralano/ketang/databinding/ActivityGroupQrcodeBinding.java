/*
 * Binds the group QR-code layout under a LinearLayout root. It holds a content-card LinearLayout,
 * a QR ImageView, a GridCodeView and a group-name TextView. The inflate overloads build
 * R.layout.activity_group_qrcode and pass the root to bind, which finds the four ids in order and
 * constructs the instance. The fields are final, so each inflated tree needs its own binding.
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

import com.dralano.ketang.widget.GridCodeView;

import edu.dralano.ketang.R;

public final class ActivityGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridCodeView gridCode;

  @NonNull
  public final ImageView qrCode;

  /**
   * This has the same type as the root but is a separate view, found by ly_content_card. getRoot
   * returns the outer one.
   */
  @NonNull
  public final LinearLayout contentCard;

  @NonNull
  public final TextView groupName;

  private ActivityGroupQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull GridCodeView gridCode, @NonNull ImageView qrCode,
      @NonNull LinearLayout contentCard, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.gridCode = gridCode;
    this.qrCode = qrCode;
    this.contentCard = contentCard;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater use the parent's layout
    // params for the root, without adding the root to the parent yet.
    View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.grid_code;
      GridCodeView gridCode = rootView.findViewById(id);
      if (gridCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ly_content_card;
      LinearLayout contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup. So a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ActivityGroupQrcodeBinding((LinearLayout) rootView, gridCode, qrCode, contentCard,
          groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
