/*
 * Binds an AnswerChooseView's child views to its fields and sends five clickable ids to its
 * onClick method. The one-argument constructor uses the view itself as the search root. A lookup
 * throws if a required id is missing or has the wrong type. unbind nulls the target's fields,
 * detaches every listener it set, and can succeed only once.
 */
package com.dralano.ketang.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class AnswerChooseView_ViewBinding implements Unbinder {
  private AnswerChooseView target;

  private View viewAnswerQuestion;

  private View viewSeeAnswerResult;

  private View viewAfreshAnswerQuestion;

  private View viewStopAnswer;

  private View viewWordUnanswered;

  @UiThread
  public AnswerChooseView_ViewBinding(AnswerChooseView target) {
    // The view is its own root, so its layout must already be inflated when this runs;
    // AnswerChooseView binds right after its inflate call.
    this(target, target);
  }

  @UiThread
  public AnswerChooseView_ViewBinding(final AnswerChooseView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it. The description string names the field
    // in the exception raised when the id is missing or the type differs.
    target.ctrAnswerTime = Utils.findRequiredViewAsType(source, R.id.ctr_answer_time, "field 'ctrAnswerTime'", Chronometer.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    // lyUnanswered is only bound as a field and gets no click listener.
    target.lyUnanswered = Utils.findRequiredViewAsType(source, R.id.ly_unanswered, "field 'lyUnanswered'", ViewGroup.class);
    target.lyAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.ly_answer_question, "field 'lyAnswerQuestion'", LinearLayout.class);
    target.lySeeAnswerResult = Utils.findRequiredViewAsType(source, R.id.ly_see_answer_result, "field 'lySeeAnswerResult'", LinearLayout.class);
    // Ids that are both a field and a click target need only one lookup. The view is cast for the
    // field, and also kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_answer_question, "field 'btnAnswerQuestion' and method 'onClick'");
    target.btnAnswerQuestion = Utils.castView(view, R.id.btn_answer_question, "field 'btnAnswerQuestion'", Button.class);
    viewAnswerQuestion = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_answer_result, "field 'btnSeeAnswerResult' and method 'onClick'");
    target.btnSeeAnswerResult = Utils.castView(view, R.id.btn_see_answer_result, "field 'btnSeeAnswerResult'", Button.class);
    viewSeeAnswerResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afresh_answer_question, "field 'tvAfreshAnswerQuestion' and method 'onClick'");
    target.tvAfreshAnswerQuestion = Utils.castView(view, R.id.tv_afresh_answer_question, "field 'tvAfreshAnswerQuestion'", TextView.class);
    viewAfreshAnswerQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stop and the unanswered link get listeners only; no field of the target holds these views.
    view = Utils.findRequiredView(source, R.id.btn_stop_answer, "method 'onClick'");
    viewStopAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_unanswered, "method 'onClick'");
    viewWordUnanswered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method clear this.target first and still null the target's fields
    // through it.
    AnswerChooseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners. Each view kept here is non-null up to this point,
    // because the constructor set all five.
    target.ctrAnswerTime = null;
    target.tvAnswerNum = null;
    target.lyUnanswered = null;
    target.lyAnswerQuestion = null;
    target.lySeeAnswerResult = null;
    target.btnAnswerQuestion = null;
    target.btnSeeAnswerResult = null;
    target.tvAfreshAnswerQuestion = null;

    viewAnswerQuestion.setOnClickListener(null);
    viewAnswerQuestion = null;
    viewSeeAnswerResult.setOnClickListener(null);
    viewSeeAnswerResult = null;
    viewAfreshAnswerQuestion.setOnClickListener(null);
    viewAfreshAnswerQuestion = null;
    viewStopAnswer.setOnClickListener(null);
    viewStopAnswer = null;
    viewWordUnanswered.setOnClickListener(null);
    viewWordUnanswered = null;
  }
}
