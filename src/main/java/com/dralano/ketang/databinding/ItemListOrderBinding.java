/*
 * Gives an order row typed access to the nine child views of item_list_order: one ImageView and
 * eight TextViews. Either inflate method ends in bind, which looks every child up by id in a fixed
 * order and only then calls the private constructor. If any id is absent, nothing is constructed
 * and an exception names the first gap. The fields are final and non-null, so code filling a row
 * can write to them directly.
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

import edu.dralano.ketang.R;

public final class ItemListOrderBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout; bind requires the layout's top element to
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTotalNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so that instances only come from bind, which guarantees every argument was found.
   */
  private ItemListOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoodsImage,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTotalNum, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPayWay, @NonNull TextView tvSeeDetail, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.ivGoodsImage = ivGoodsImage;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTotalNum = tvGoodsTotalNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayWay = tvPayWay;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent, leaving the root's layout_ attributes
   * unresolved.
   */
  @NonNull
  public static ItemListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the item root; parent is still given so
    // the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.item_list_order, parent, false);
    // Adding the view here instead of in inflate keeps the return value the item root; a null
    // parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, for example a row already inflated elsewhere;
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ItemListOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_goods_image;
      ImageView ivGoodsImage = rootView.findViewById(id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = rootView.findViewById(id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_total_num;
      TextView tvGoodsTotalNum = rootView.findViewById(id);
      if (tvGoodsTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = rootView.findViewById(id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast comes after all nine lookups, so a wrong root type surfaces as ClassCastException
      // rather than as a missing-view error.
      return new ItemListOrderBinding((LinearLayout) rootView, ivGoodsImage, tvGoodsName,
          tvGoodsNum, tvGoodsPrice, tvGoodsTotalNum, tvOrderStatus, tvPayWay, tvSeeDetail,
          tvTotalAmount);
    }
    // If tv_pay_way were the first lookup to return null, id still holds R.id.tv_pay_way here and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
