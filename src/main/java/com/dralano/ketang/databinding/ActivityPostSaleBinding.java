/*
 * Holds typed references to the views of the activity_post_sale layout: a goods image, goods name,
 * count and price texts, two reason texts, a reason container and a success tip. inflate builds
 * the layout and passes it to bind, and bind can also be called directly on a tree that is already
 * inflated. bind looks up each required id in a fixed order, then either returns a binding with
 * every reference set or throws, naming the first id it could not find.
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

public final class ActivityPostSaleBinding implements ViewBinding {
  /**
   * The tree's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final LinearLayout submitReasonLayout;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView goodsNumText;

  @NonNull
  public final TextView goodsPriceText;

  @NonNull
  public final TextView reasonAText;

  @NonNull
  public final TextView reasonBText;

  @NonNull
  public final TextView tipSubmitSuccessText;

  /**
   * Private, so instances come only from bind, and bind passes a value here only after its lookup
   * for that value succeeded.
   */
  private ActivityPostSaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoodsImage,
      @NonNull LinearLayout lySubmitReason, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice, @NonNull TextView tvReasonA,
      @NonNull TextView tvReasonB, @NonNull TextView tvTipSubmitSuccess) {
    this.rootLayout = rootView;
    this.goodsImage = ivGoodsImage;
    this.submitReasonLayout = lySubmitReason;
    this.goodsNameText = tvGoodsName;
    this.goodsNumText = tvGoodsNum;
    this.goodsPriceText = tvGoodsPrice;
    this.reasonAText = tvReasonA;
    this.reasonBText = tvReasonB;
    this.tipSubmitSuccessText = tvTipSubmitSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPostSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // addView below does any attaching. Passing true for attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_post_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSaleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if iv_goods_image is found but ly_submit_reason is not, id ends as
    // R.id.ly_submit_reason and the error names that entry.
    missingId: {
      id = R.id.iv_goods_image;
      ImageView ivGoodsImage = (ImageView) rootView.findViewById(id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.ly_submit_reason;
      LinearLayout lySubmitReason = (LinearLayout) rootView.findViewById(id);
      if (lySubmitReason == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = (TextView) rootView.findViewById(id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = (TextView) rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_reason_a;
      TextView tvReasonA = (TextView) rootView.findViewById(id);
      if (tvReasonA == null) {
        break missingId;
      }

      id = R.id.tv_reason_b;
      TextView tvReasonB = (TextView) rootView.findViewById(id);
      if (tvReasonB == null) {
        break missingId;
      }

      id = R.id.tv_tip_submit_success;
      TextView tvTipSubmitSuccess = (TextView) rootView.findViewById(id);
      if (tvTipSubmitSuccess == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws a ClassCastException.
      return new ActivityPostSaleBinding((LinearLayout) rootView, ivGoodsImage, lySubmitReason,
          tvGoodsName, tvGoodsNum, tvGoodsPrice, tvReasonA, tvReasonB, tvTipSubmitSuccess);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
