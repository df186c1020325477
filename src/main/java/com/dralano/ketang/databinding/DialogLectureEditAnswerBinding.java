/*
 * Binds the dialog_lecture_edit_answer layout, a ConstraintLayout holding the same answer, right,
 * wrong and confirm ImageViews as the edit-answer dialog, plus a close TextView, a FlexboxLayout
 * grid and a rule TextView. inflate produces the view tree, and bind resolves all twelve children
 * by ID in a fixed order. If a child is absent, bind throws a NullPointerException with the
 * resource name of the first missing one. Only a fully resolved layout yields an instance, and
 * after that the public fields never change.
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

public final class DialogLectureEditAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView answerAButton;

  @NonNull
  public final ImageView answerBButton;

  @NonNull
  public final ImageView answerCButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView answerDButton;

  @NonNull
  public final ImageView answerEButton;

  @NonNull
  public final ImageView answerFButton;

  @NonNull
  public final ImageView rightAnswerButton;

  @NonNull
  public final ImageView wrongAnswerButton;

  /**
   * Bound to btn_close, which is a TextView in this layout, unlike the ImageView of the same ID in
   * the edit-answer dialog.
   */
  @NonNull
  public final TextView closeText;

  /**
   * Typed as the Flexbox library's FlexboxLayout, so the layout must use that class, or a
   * subclass, for ly_grid.
   */
  @NonNull
  public final FlexboxLayout gridLayout;

  @NonNull
  public final TextView ruleText;

  private DialogLectureEditAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAnswerA, @NonNull ImageView btnAnswerB,
      @NonNull ImageView btnAnswerC, @NonNull ImageView btnAnswerConfirm,
      @NonNull ImageView btnAnswerD, @NonNull ImageView btnAnswerE,
      @NonNull ImageView btnAnswerF, @NonNull ImageView btnAnswerRight,
      @NonNull ImageView btnAnswerWrong, @NonNull TextView btnClose,
      @NonNull FlexboxLayout lyGrid, @NonNull TextView tvRule) {
    this.root = rootView;
    this.answerAButton = btnAnswerA;
    this.answerBButton = btnAnswerB;
    this.answerCButton = btnAnswerC;
    this.confirmButton = btnAnswerConfirm;
    this.answerDButton = btnAnswerD;
    this.answerEButton = btnAnswerE;
    this.answerFButton = btnAnswerF;
    this.rightAnswerButton = btnAnswerRight;
    this.wrongAnswerButton = btnAnswerWrong;
    this.closeText = btnClose;
    this.gridLayout = lyGrid;
    this.ruleText = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLectureEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLectureEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here; attaching happens below so both
    // overloads share one path, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_lecture_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLectureEditAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break the id variable names the view
    // that was absent; if two views are missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.btn_answer_a;
      ImageView btnAnswerA = rootView.findViewById(id);
      if (btnAnswerA == null) {
        break missingId;
      }

      id = R.id.btn_answer_b;
      ImageView btnAnswerB = rootView.findViewById(id);
      if (btnAnswerB == null) {
        break missingId;
      }

      id = R.id.btn_answer_c;
      ImageView btnAnswerC = rootView.findViewById(id);
      if (btnAnswerC == null) {
        break missingId;
      }

      id = R.id.btn_answer_confirm;
      ImageView btnAnswerConfirm = rootView.findViewById(id);
      if (btnAnswerConfirm == null) {
        break missingId;
      }

      id = R.id.btn_answer_d;
      ImageView btnAnswerD = rootView.findViewById(id);
      if (btnAnswerD == null) {
        break missingId;
      }

      id = R.id.btn_answer_e;
      ImageView btnAnswerE = rootView.findViewById(id);
      if (btnAnswerE == null) {
        break missingId;
      }

      id = R.id.btn_answer_f;
      ImageView btnAnswerF = rootView.findViewById(id);
      if (btnAnswerF == null) {
        break missingId;
      }

      id = R.id.btn_answer_right;
      ImageView btnAnswerRight = rootView.findViewById(id);
      if (btnAnswerRight == null) {
        break missingId;
      }

      id = R.id.btn_answer_wrong;
      ImageView btnAnswerWrong = rootView.findViewById(id);
      if (btnAnswerWrong == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // findViewById is generic, so this assignment casts to TextView; a view of another type
      // under this ID throws ClassCastException rather than reaching the null check.
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ly_grid;
      FlexboxLayout lyGrid = rootView.findViewById(id);
      if (lyGrid == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      return new DialogLectureEditAnswerBinding((ConstraintLayout) rootView, btnAnswerA, btnAnswerB,
          btnAnswerC, btnAnswerConfirm, btnAnswerD, btnAnswerE, btnAnswerF, btnAnswerRight,
          btnAnswerWrong, btnClose, lyGrid, tvRule);
    }
    // Runs only after a break; the resource name turns the bare int ID into a readable
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
