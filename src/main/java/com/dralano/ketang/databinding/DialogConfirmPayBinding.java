/*
 * Binds the dialog_confirm_pay layout, whose root is a FrameLayout, to twelve typed child views:
 * one Button, two ImageViews, three LinearLayouts, one RecyclerView and five TextViews. Callers
 * obtain an instance through inflate, which inflates, optionally attaches to a parent and then
 * calls bind, or through bind on an already inflated tree. bind resolves every ID in field order
 * and either returns a fully populated binding or throws. Because the fields are final and set
 * only from found views, each public field stays non-null for the instance's lifetime.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogConfirmPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button confirmPay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  /**
   * Resolved from R.id.ly_content_confirm; the field and ID word order differ (confirmContent vs
   * ly_content_confirm), as with wayContent and ly_content_way below.
   */
  @NonNull
  public final LinearLayout confirmContent;

  @NonNull
  public final LinearLayout wayContent;

  @NonNull
  public final LinearLayout selectPayWay;

  /**
   * Found under R.id.rv_pay_ways; not to be confused with payWay, the TextView under
   * R.id.tv_pay_way, or with selectPayWay, the LinearLayout under R.id.ly_select_pay_way.
   */
  @NonNull
  public final RecyclerView payWays;

  @NonNull
  public final TextView buyNum;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all twelve
   * arguments were found; the parameter order matches both field order and lookup order.
   */
  private DialogConfirmPayBinding(@NonNull FrameLayout rootView, @NonNull Button confirmPay,
      @NonNull ImageView back, @NonNull ImageView close, @NonNull LinearLayout confirmContent,
      @NonNull LinearLayout wayContent, @NonNull LinearLayout selectPayWay,
      @NonNull RecyclerView payWays, @NonNull TextView buyNum, @NonNull TextView goodsName,
      @NonNull TextView orderNo, @NonNull TextView payWay, @NonNull TextView totalAmount) {
    this.root = rootView;
    this.confirmPay = confirmPay;
    this.back = back;
    this.close = close;
    this.confirmContent = confirmContent;
    this.wayContent = wayContent;
    this.selectPayWay = selectPayWay;
    this.payWays = payWays;
    this.buyNum = buyNum;
    this.goodsName = goodsName;
    this.orderNo = orderNo;
    this.payWay = payWay;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a
    // container, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // With twelve lookups in sequence, a layout lacking only tv_order_no passes nine checks and
    // breaks on the tenth, so the message names tv_order_no.
    missingId: {
      id = R.id.btn_confirm_pay;
      Button confirmPay = rootView.findViewById(id);
      if (confirmPay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ly_content_confirm;
      LinearLayout confirmContent = rootView.findViewById(id);
      if (confirmContent == null) {
        break missingId;
      }

      id = R.id.ly_content_way;
      LinearLayout wayContent = rootView.findViewById(id);
      if (wayContent == null) {
        break missingId;
      }

      id = R.id.ly_select_pay_way;
      LinearLayout selectPayWay = rootView.findViewById(id);
      if (selectPayWay == null) {
        break missingId;
      }

      id = R.id.rv_pay_ways;
      RecyclerView payWays = rootView.findViewById(id);
      if (payWays == null) {
        break missingId;
      }

      id = R.id.tv_buy_num;
      TextView buyNum = rootView.findViewById(id);
      if (buyNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView payWay = rootView.findViewById(id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view NullPointerException.
      return new DialogConfirmPayBinding((FrameLayout) rootView, confirmPay, back, close,
          confirmContent, wayContent, selectPayWay, payWays, buyNum, goodsName, orderNo, payWay,
          totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
