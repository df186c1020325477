/*
 * Binds the load-failure layout: a LinearLayout root holding a retry Button, a tip image and a
 * main and a sub tip TextView. Both inflate overloads funnel into bind, which resolves the four
 * children in order and throws, naming the first missing id, if any is absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutLoadDataFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvMainTip;

  @NonNull
  public final TextView tvSubTip;

  private LayoutLoadDataFailureBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView ivTip, @NonNull TextView tvMainTip, @NonNull TextView tvSubTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivTip = ivTip;
    this.tvMainTip = tvMainTip;
    this.tvSubTip = tvSubTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadDataFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_* attributes have no parent to produce LayoutParams
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadDataFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent while always asking not to attach, so the parent can build LayoutParams
    // from the XML; attaching is then done separately below.
    View root = inflater.inflate(R.layout.layout_load_data_failure, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadDataFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = (Button) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_main_tip;
      TextView tvMainTip = (TextView) rootView.findViewById(id);
      if (tvMainTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_tip;
      TextView tvSubTip = (TextView) rootView.findViewById(id);
      if (tvSubTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException even when all four children exist.
      return new LayoutLoadDataFailureBinding((LinearLayout) rootView, btnRetry, ivTip, tvMainTip,
          tvSubTip);
    }
    // The id is the one from the lookup that failed, for example tv_sub_tip when only the last
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
