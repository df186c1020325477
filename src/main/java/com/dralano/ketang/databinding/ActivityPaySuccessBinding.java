/*
 * Binds the activity_pay_success layout. inflate builds the tree from the resource and hands its
 * LinearLayout root to bind, which looks up the two buttons and five text views by id and passes
 * them to the private constructor. A missing id stops bind at the first gap with an exception
 * naming it, so a returned binding has every field set.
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

import edu.dralano.ketang.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanCode;

  @NonNull
  public final Button btnSeeOrder;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayWay;

  /**
   * The two Buttons share one type, as do the five TextViews, so these positional arguments must
   * stay in the order bind passes them or fields would silently point at the wrong views.
   */
  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanCode,
      @NonNull Button btnSeeOrder, @NonNull TextView tvBuyNum, @NonNull TextView tvComplete,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOrderNo, @NonNull TextView tvPayWay) {
    this.rootView = rootView;
    this.btnScanCode = btnScanCode;
    this.btnSeeOrder = btnSeeOrder;
    this.tvBuyNum = tvBuyNum;
    this.tvComplete = tvComplete;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvPayWay = tvPayWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. The root was inflated unattached and is
      // added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btn_scan_code;
      Button btnScanCode = rootView.findViewById(id);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.btn_see_order;
      Button btnSeeOrder = rootView.findViewById(id);
      if (btnSeeOrder == null) {
        break missingId;
      }

      id = R.id.tv_buy_num;
      TextView tvBuyNum = rootView.findViewById(id);
      if (tvBuyNum == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      // tv_goods_name, tv_order_no and tv_pay_way are the same ids the order detail binding uses.
      // Lookups search only this root's subtree, so each binding finds its own views.
      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even when every child exists.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, btnScanCode, btnSeeOrder,
          tvBuyNum, tvComplete, tvGoodsName, tvOrderNo, tvPayWay);
    }
    // getResourceName turns the int id into a readable name for the message, such as one ending in
    // id/tv_complete when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
