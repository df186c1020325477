/*
 * Connects AnswerQuestionView to its inflated layout. The constructor looks up each bound view by
 * id, casts it into the target's fields and attaches click listeners that forward to
 * target.onClick. The five clickable views are also kept here so unbind can detach their
 * listeners, including the stop button and the unanswered label, which have no field on the
 * target. unbind clears the target's fields first, then the listeners, and can run only once.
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

public class AnswerQuestionView_ViewBinding implements Unbinder {
  private AnswerQuestionView target;

  private View viewBtnAnswerQuestion;

  private View viewBtnSeeAnswerResult;

  private View viewTvAfreshAnswerQuestion;

  private View viewBtnStopAnswer;

  private View viewTvWordUnanswered;

  @UiThread
  public AnswerQuestionView_ViewBinding(AnswerQuestionView target) {
    // Uses the target itself as the search root, which works because AnswerQuestionView inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public AnswerQuestionView_ViewBinding(final AnswerQuestionView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks the id or
    // holds a view of another type, so layout ids and field types must stay in step.
    target.ctrAnswerTime = Utils.findRequiredViewAsType(source, R.id.ctr_answer_time, "field 'ctrAnswerTime'", Chronometer.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.lyUnanswered = Utils.findRequiredViewAsType(source, R.id.ly_unanswered, "field 'lyUnanswered'", ViewGroup.class);
    target.lyAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.ly_answer_question, "field 'lyAnswerQuestion'", LinearLayout.class);
    target.lySeeAnswerResult = Utils.findRequiredViewAsType(source, R.id.ly_see_answer_result, "field 'lySeeAnswerResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_answer_question, "field 'btnAnswerQuestion' and method 'onClick'");
    target.btnAnswerQuestion = Utils.castView(view, R.id.btn_answer_question, "field 'btnAnswerQuestion'", Button.class);
    viewBtnAnswerQuestion = view;
    // The debouncing wrapper drops rapid repeat clicks, so a quick double tap does not run onClick
    // twice in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_answer_result, "field 'btnSeeAnswerResult' and method 'onClick'");
    target.btnSeeAnswerResult = Utils.castView(view, R.id.btn_see_answer_result, "field 'btnSeeAnswerResult'", Button.class);
    viewBtnSeeAnswerResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afresh_answer_question, "field 'tvAfreshAnswerQuestion' and method 'onClick'");
    target.tvAfreshAnswerQuestion = Utils.castView(view, R.id.tv_afresh_answer_question, "field 'tvAfreshAnswerQuestion'", TextView.class);
    viewTvAfreshAnswerQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No target field is set for this view; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_stop_answer, "method 'onClick'");
    viewBtnStopAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_unanswered, "method 'onClick'");
    viewTvWordUnanswered = view;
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
    AnswerQuestionView target = this.target;
    // A second unbind fails here because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any AnswerQuestionView method that touches these views would hit null fields, so
    // unbind only once the view is no longer used.
    target.ctrAnswerTime = null;
    target.tvAnswerNum = null;
    target.lyUnanswered = null;
    target.lyAnswerQuestion = null;
    target.lySeeAnswerResult = null;
    target.btnAnswerQuestion = null;
    target.btnSeeAnswerResult = null;
    target.tvAfreshAnswerQuestion = null;

    // Removing the listeners means the views no longer hold a reference back to the target.
    viewBtnAnswerQuestion.setOnClickListener(null);
    viewBtnAnswerQuestion = null;
    viewBtnSeeAnswerResult.setOnClickListener(null);
    viewBtnSeeAnswerResult = null;
    viewTvAfreshAnswerQuestion.setOnClickListener(null);
    viewTvAfreshAnswerQuestion = null;
    viewBtnStopAnswer.setOnClickListener(null);
    viewBtnStopAnswer = null;
    viewTvWordUnanswered.setOnClickListener(null);
    viewTvWordUnanswered = null;
  }
}
