/*
 * Binds the dialog_choose_edit_answer layout, a ConstraintLayout root, to eight typed children:
 * five ImageViews under btn_answer_a, btn_answer_b, btn_answer_c, btn_answer_confirm and
 * btn_answer_d, TextViews under btn_close and tv_rule, and a FlexboxLayout under ly_grid. bind
 * resolves them once and the private constructor stores them in final fields, so holders of a
 * binding never see a null field. FlexboxLayout comes from the com.google.android.flexbox library,
 * which must be present for this class to load.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import edu.dralano.ketang.R;

public final class DialogChooseEditAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView answerA;

  @NonNull
  public final ImageView answerB;

  @NonNull
  public final ImageView answerC;

  /**
   * Field order puts answerConfirm between answerC and answerD, matching the sorted IDs
   * btn_answer_c, btn_answer_confirm and btn_answer_d. The constructor and bind use the same
   * order, so keep all three in step when editing.
   */
  @NonNull
  public final ImageView answerConfirm;

  @NonNull
  public final ImageView answerD;

  @NonNull
  public final TextView close;

  /**
   * Found under R.id.ly_grid and typed as FlexboxLayout; a different widget class under that ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final FlexboxLayout gridLayout;

  @NonNull
  public final TextView rule;

  private DialogChooseEditAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerA, @NonNull ImageView answerB, @NonNull ImageView answerC,
      @NonNull ImageView answerConfirm, @NonNull ImageView answerD, @NonNull TextView close,
      @NonNull FlexboxLayout gridLayout, @NonNull TextView rule) {
    this.root = rootView;
    this.answerA = answerA;
    this.answerB = answerB;
    this.answerC = answerC;
    this.answerConfirm = answerConfirm;
    this.answerD = answerD;
    this.close = close;
    this.gridLayout = gridLayout;
    this.rule = rule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChooseEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseEditAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run in field order. If btn_answer_c and btn_close are both absent, the block breaks
    // at btn_answer_c, leaving id = R.id.btn_answer_c, and only that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_answer_a;
      ImageView answerA = rootView.findViewById(id);
      if (answerA == null) {
        break missingId;
      }

      id = R.id.btn_answer_b;
      ImageView answerB = rootView.findViewById(id);
      if (answerB == null) {
        break missingId;
      }

      id = R.id.btn_answer_c;
      ImageView answerC = rootView.findViewById(id);
      if (answerC == null) {
        break missingId;
      }

      id = R.id.btn_answer_confirm;
      ImageView answerConfirm = rootView.findViewById(id);
      if (answerConfirm == null) {
        break missingId;
      }

      id = R.id.btn_answer_d;
      ImageView answerD = rootView.findViewById(id);
      if (answerD == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ly_grid;
      FlexboxLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      // All eight lookups succeeded, and only the root cast remains, which requires the inflated
      // top element to be a ConstraintLayout.
      return new DialogChooseEditAnswerBinding((ConstraintLayout) rootView, answerA, answerB,
          answerC, answerConfirm, answerD, close, gridLayout, rule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
