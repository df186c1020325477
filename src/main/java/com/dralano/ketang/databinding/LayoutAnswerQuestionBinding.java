/*
 * Gives typed access to the ten views of the layout_answer_question layout: answer, result and
 * stop buttons, a timer chronometer, three LinearLayout sections and three TextViews. inflate
 * fills a required parent with the layout's content and binds against that parent, which becomes
 * the root. bind resolves every view by id in a fixed order and either returns a complete binding
 * or throws naming the first view it could not find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class LayoutAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button answerQuestionButton;

  @NonNull
  public final Button seeAnswerResultButton;

  @NonNull
  public final Button stopAnswerButton;

  @NonNull
  public final Chronometer answerTimer;

  @NonNull
  public final LinearLayout answerQuestionLayout;

  @NonNull
  public final LinearLayout seeAnswerResultLayout;

  @NonNull
  public final LinearLayout unansweredLayout;

  @NonNull
  public final TextView afreshAnswerQuestionText;

  @NonNull
  public final TextView answerNumText;

  @NonNull
  public final TextView wordUnansweredText;

  private LayoutAnswerQuestionBinding(@NonNull View rootView, @NonNull Button btnAnswerQuestion,
      @NonNull Button btnSeeAnswerResult, @NonNull Button btnStopAnswer,
      @NonNull Chronometer ctrAnswerTime, @NonNull LinearLayout lyAnswerQuestion,
      @NonNull LinearLayout lySeeAnswerResult, @NonNull LinearLayout lyUnanswered,
      @NonNull TextView tvAfreshAnswerQuestion, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvWordUnanswered) {
    this.rootView = rootView;
    this.answerQuestionButton = btnAnswerQuestion;
    this.seeAnswerResultButton = btnSeeAnswerResult;
    this.stopAnswerButton = btnStopAnswer;
    this.answerTimer = ctrAnswerTime;
    this.answerQuestionLayout = lyAnswerQuestion;
    this.seeAnswerResultLayout = lySeeAnswerResult;
    this.unansweredLayout = lyUnanswered;
    this.afreshAnswerQuestionText = tvAfreshAnswerQuestion;
    this.answerNumText = tvAnswerNum;
    this.wordUnansweredText = tvWordUnanswered;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is whatever view bind searched; when built through inflate it is the parent passed in,
    // so the binding does not own a separate root of its own.
    return rootView;
  }

  @NonNull
  public static LayoutAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent"; without a container the inflated
    // content would have nowhere to go and the following bind would have no view to search.
    Objects.requireNonNull(parent, "parent");
    // Because a non-null root is passed, the inflater adds the content to parent immediately,
    // which is what lets bind(parent) find the children.
    inflater.inflate(R.layout.layout_answer_question, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAnswerQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findViewById, so breaking out of this block leaves id
    // on the failing view; the code after the block turns it into a resource name for the
    // exception.
    missingId: {
      id = R.id.btn_answer_question;
      Button btnAnswerQuestion = (Button) rootView.findViewById(id);
      if (btnAnswerQuestion == null) {
        break missingId;
      }

      id = R.id.btn_see_answer_result;
      Button btnSeeAnswerResult = (Button) rootView.findViewById(id);
      if (btnSeeAnswerResult == null) {
        break missingId;
      }

      id = R.id.btn_stop_answer;
      Button btnStopAnswer = (Button) rootView.findViewById(id);
      if (btnStopAnswer == null) {
        break missingId;
      }

      id = R.id.ctr_answer_time;
      Chronometer ctrAnswerTime = (Chronometer) rootView.findViewById(id);
      if (ctrAnswerTime == null) {
        break missingId;
      }

      id = R.id.ly_answer_question;
      LinearLayout lyAnswerQuestion = (LinearLayout) rootView.findViewById(id);
      if (lyAnswerQuestion == null) {
        break missingId;
      }

      id = R.id.ly_see_answer_result;
      LinearLayout lySeeAnswerResult = (LinearLayout) rootView.findViewById(id);
      if (lySeeAnswerResult == null) {
        break missingId;
      }

      id = R.id.ly_unanswered;
      LinearLayout lyUnanswered = (LinearLayout) rootView.findViewById(id);
      if (lyUnanswered == null) {
        break missingId;
      }

      id = R.id.tv_afresh_answer_question;
      TextView tvAfreshAnswerQuestion = (TextView) rootView.findViewById(id);
      if (tvAfreshAnswerQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = (TextView) rootView.findViewById(id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_word_unanswered;
      TextView tvWordUnanswered = (TextView) rootView.findViewById(id);
      if (tvWordUnanswered == null) {
        break missingId;
      }

      return new LayoutAnswerQuestionBinding(rootView, btnAnswerQuestion, btnSeeAnswerResult,
          btnStopAnswer, ctrAnswerTime, lyAnswerQuestion, lySeeAnswerResult, lyUnanswered,
          tvAfreshAnswerQuestion, tvAnswerNum, tvWordUnanswered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
