/*
 * Binds the dialog_edit_answer layout, whose FrameLayout root holds ten ImageView buttons: answers
 * A to F, right, wrong, confirm and close. Either inflate overload creates the tree and delegates
 * to bind. bind resolves the ten IDs one after another and stops at the first that is absent,
 * throwing a NullPointerException that carries its resource name. When all ten exist it returns an
 * instance whose public fields stay fixed, so listeners set on them act on the views under
 * getRoot().
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogEditAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView answerAButton;

  @NonNull
  public final ImageView answerBButton;

  @NonNull
  public final ImageView answerCButton;

  /**
   * Bound to btn_answer_confirm; it is declared and looked up between C and D, matching the
   * alphabetical order of the IDs.
   */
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

  @NonNull
  public final ImageView closeButton;

  /**
   * Argument order follows the ID lookup order in bind, not the A to F sequence, so confirm comes
   * fourth; swapping two ImageView arguments would still compile but would wire the wrong buttons.
   */
  private DialogEditAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAnswerA, @NonNull ImageView btnAnswerB,
      @NonNull ImageView btnAnswerC, @NonNull ImageView btnAnswerConfirm,
      @NonNull ImageView btnAnswerD, @NonNull ImageView btnAnswerE,
      @NonNull ImageView btnAnswerF, @NonNull ImageView btnAnswerRight,
      @NonNull ImageView btnAnswerWrong, @NonNull ImageView btnClose) {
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
    this.closeButton = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater does not add the view itself; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAnswerBinding bind(@NonNull View rootView) {
    int id;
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
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogEditAnswerBinding((FrameLayout) rootView, btnAnswerA, btnAnswerB, btnAnswerC,
          btnAnswerConfirm, btnAnswerD, btnAnswerE, btnAnswerF, btnAnswerRight, btnAnswerWrong,
          btnClose);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/name
    // form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
