/*
 * Binds the view tree of the activity_order_detail layout. inflate builds the tree from the layout
 * resource and hands its root to bind, which looks up each required child by id; the private
 * constructor then stores them in final fields for direct access. The root must be a LinearLayout,
 * and every looked-up view must exist with the declared type. Otherwise bind throws before any
 * instance is created, so a returned binding never holds a null reference.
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
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.DashLineView;

import edu.dralano.ketang.R;

/**
 * Instances are fixed holders: every field is final and assigned once, and the constructor is
 * private, so bind is the only place new instances come from.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPostSale;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyOrderStatus;

  @NonNull
  public final LinearLayout lyPayWay;

  /**
   * Declared as FrameLayout, unlike the other ly fields. The findViewById result is cast to this
   * type when bind assigns it, so changing the widget class in the layout without changing this
   * type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout lyPostSale;

  @NonNull
  public final LinearLayout lyRefundAmount;

  @NonNull
  public final LinearLayout lyRefundInfo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPayOrderNo;

  @NonNull
  public final TextView tvPaySource;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvRealFee;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundOrderNo;

  @NonNull
  public final TextView tvRefundReason;

  @NonNull
  public final TextView tvRefundTime;

  @NonNull
  public final TextView tvRefundWay;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvTakeTime;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvWordRefundInfo;

  /**
   * A widget from the app's own package that bind assigns like the platform views, so v_color_line
   * must be this class or a subclass.
   */
  @NonNull
  public final DashLineView vColorLine;

  /**
   * Argument order must match the call in bind exactly. Most parameters share a type (TextView or
   * LinearLayout), so swapping two would still compile but bind fields to the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnPostSale,
      @NonNull ImageView ivGoodsImage, @NonNull LinearLayout lyContent,
      @NonNull LinearLayout lyOrderStatus, @NonNull LinearLayout lyPayWay,
      @NonNull FrameLayout lyPostSale, @NonNull LinearLayout lyRefundAmount,
      @NonNull LinearLayout lyRefundInfo, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPayOrderNo,
      @NonNull TextView tvPaySource, @NonNull TextView tvPayTime, @NonNull TextView tvPayWay,
      @NonNull TextView tvRealFee, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvRefundOrderNo, @NonNull TextView tvRefundReason,
      @NonNull TextView tvRefundTime, @NonNull TextView tvRefundWay, @NonNull TextView tvSeller,
      @NonNull TextView tvTakeTime, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvWordRefundInfo, @NonNull DashLineView vColorLine) {
    this.rootView = rootView;
    this.btnPostSale = btnPostSale;
    this.ivGoodsImage = ivGoodsImage;
    this.lyContent = lyContent;
    this.lyOrderStatus = lyOrderStatus;
    this.lyPayWay = lyPayWay;
    this.lyPostSale = lyPostSale;
    this.lyRefundAmount = lyRefundAmount;
    this.lyRefundInfo = lyRefundInfo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayOrderNo = tvPayOrderNo;
    this.tvPaySource = tvPaySource;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvRealFee = tvRealFee;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundOrderNo = tvRefundOrderNo;
    this.tvRefundReason = tvRefundReason;
    this.tvRefundTime = tvRefundTime;
    this.tvRefundWay = tvRefundWay;
    this.tvSeller = tvSeller;
    this.tvTakeTime = tvTakeTime;
    this.tvTotalAmount = tvTotalAmount;
    this.tvWordRefundInfo = tvWordRefundInfo;
    this.vColorLine = vColorLine;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container; this suits callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards if asked. parent is still passed so
    // the inflater can build LayoutParams for the root that match the parent's type.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes straight to bind, so a layout lacking any required id fails here with
    // the exception built at the end of bind.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Lookups search only rootView and its descendants, so
   * ids shared with other layouts, such as tv_goods_name, resolve within this tree only.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins. If both tv_goods_name and
      // tv_seller were absent, id would hold tv_goods_name at the break, and only that one would
      // be reported.
      id = R.id.btn_post_sale;
      // findViewById is generic, so the result is cast to Button on assignment. A view of another
      // class under this id throws ClassCastException instead of taking the null branch.
      Button btnPostSale = rootView.findViewById(id);
      if (btnPostSale == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      ImageView ivGoodsImage = rootView.findViewById(id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_order_status;
      LinearLayout lyOrderStatus = rootView.findViewById(id);
      if (lyOrderStatus == null) {
        break missingId;
      }

      id = R.id.ly_pay_way;
      LinearLayout lyPayWay = rootView.findViewById(id);
      if (lyPayWay == null) {
        break missingId;
      }

      id = R.id.ly_post_sale;
      FrameLayout lyPostSale = rootView.findViewById(id);
      if (lyPostSale == null) {
        break missingId;
      }

      id = R.id.ly_refund_amount;
      LinearLayout lyRefundAmount = rootView.findViewById(id);
      if (lyRefundAmount == null) {
        break missingId;
      }

      id = R.id.ly_refund_info;
      LinearLayout lyRefundInfo = rootView.findViewById(id);
      if (lyRefundInfo == null) {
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

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = rootView.findViewById(id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_no;
      TextView tvPayOrderNo = rootView.findViewById(id);
      if (tvPayOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_source;
      TextView tvPaySource = rootView.findViewById(id);
      if (tvPaySource == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_real_fee;
      TextView tvRealFee = rootView.findViewById(id);
      if (tvRealFee == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_order_no;
      TextView tvRefundOrderNo = rootView.findViewById(id);
      if (tvRefundOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason;
      TextView tvRefundReason = rootView.findViewById(id);
      if (tvRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_refund_time;
      TextView tvRefundTime = rootView.findViewById(id);
      if (tvRefundTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_way;
      TextView tvRefundWay = rootView.findViewById(id);
      if (tvRefundWay == null) {
        break missingId;
      }

      id = R.id.tv_seller;
      TextView tvSeller = rootView.findViewById(id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.tv_take_time;
      TextView tvTakeTime = rootView.findViewById(id);
      if (tvTakeTime == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_word_refund_info;
      TextView tvWordRefundInfo = rootView.findViewById(id);
      if (tvWordRefundInfo == null) {
        break missingId;
      }

      id = R.id.v_color_line;
      DashLineView vColorLine = rootView.findViewById(id);
      if (vColorLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, so a
      // non-LinearLayout root passes all lookups and then fails on this cast.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnPostSale, ivGoodsImage,
          lyContent, lyOrderStatus, lyPayWay, lyPostSale, lyRefundAmount, lyRefundInfo, tvGoodsName,
          tvGoodsNum, tvGoodsPrice, tvOrderCreateTime, tvOrderNo, tvOrderStatus, tvPayOrderNo,
          tvPaySource, tvPayTime, tvPayWay, tvRealFee, tvRefundAmount, tvRefundOrderNo,
          tvRefundReason, tvRefundTime, tvRefundWay, tvSeller, tvTakeTime, tvTotalAmount,
          tvWordRefundInfo, vColorLine);
    }
    // Turns the int id back into its resource name. For example, a missing tv_refund_reason yields
    // a string of the form package:id/tv_refund_reason, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so code handling
    // missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
