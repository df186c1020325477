/*
 * Holds typed, non-null references to the item_record_anwer_detail layout's LinearLayout root and
 * its five children: two ImageViews, a nested LinearLayout, a ShowTagView and a TextView. inflate
 * builds the tree and defers to bind, which looks the children up by id in a fixed order. A holder
 * is returned only when all five are present; otherwise the exception names the first absent id.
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

import com.dralano.ketang.widget.ShowTagView;

import edu.dralano.ketang.R;

public final class ItemRecordAnwerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionType;

  @NonNull
  public final LinearLayout llGoTo;

  @NonNull
  public final ShowTagView tagView;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so every instance has passed bind's five null checks.
   */
  private ItemRecordAnwerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestionType,
      @NonNull LinearLayout llGoTo, @NonNull ShowTagView tagView, @NonNull TextView tvResult) {
    this.root = rootView;
    this.ivQuestion = ivQuestion;
    this.ivQuestionType = ivQuestionType;
    this.llGoTo = llGoTo;
    this.tagView = tagView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordAnwerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordAnwerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root instead of parent, while parent still provides
    // LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_anwer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordAnwerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The order is iv_question, iv_question_type, ll_go_to, tag_view, tv_result; if only tv_result
    // is absent, the first four lookups still run before the throw.
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = (ImageView) rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_type;
      ImageView ivQuestionType = (ImageView) rootView.findViewById(id);
      if (ivQuestionType == null) {
        break missingId;
      }

      id = R.id.ll_go_to;
      LinearLayout llGoTo = (LinearLayout) rootView.findViewById(id);
      if (llGoTo == null) {
        break missingId;
      }

      id = R.id.tag_view;
      // The cast requires the view with id tag_view to be a ShowTagView or a subclass of it;
      // otherwise a ClassCastException is thrown rather than the missing-id error.
      ShowTagView tagView = (ShowTagView) rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemRecordAnwerDetailBinding((LinearLayout) rootView, ivQuestion, ivQuestionType,
          llGoTo, tagView, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
