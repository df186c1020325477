/*
 * Holds typed references to the ten views of the layout_answer_choose layout: three buttons, a
 * chronometer, three LinearLayouts and three TextViews. inflate puts the layout's content straight
 * into a caller-supplied parent and then binds that parent, so getRoot returns the parent itself.
 * bind checks the views one at a time and throws on the first it cannot find, so a returned
 * binding has every field non-null.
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

public final class LayoutAnswerChooseBinding implements ViewBinding {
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

  private LayoutAnswerChooseBinding(@NonNull View rootView, @NonNull Button btnAnswerQuestion,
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
    // Returns the view passed to bind; after inflate this is the caller's parent, not a view
    // created from the layout.
    return rootView;
  }

  @NonNull
  public static LayoutAnswerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views need a container to land in; a null parent
    // fails here with a NullPointerException whose message is "parent", before the inflater is
    // reached.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to the non-null parent, so by the
    // next line the views are already inside parent and can be found by searching from it.
    inflater.inflate(R.layout.layout_answer_choose, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAnswerChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and id always holds the id just tried; if, for example,
    // btn_stop_answer is absent, the block exits with id set to it and the message names that
    // resource, even if later views are also missing.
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

      return new LayoutAnswerChooseBinding(rootView, btnAnswerQuestion, btnSeeAnswerResult,
          btnStopAnswer, ctrAnswerTime, lyAnswerQuestion, lySeeAnswerResult, lyUnanswered,
          tvAfreshAnswerQuestion, tvAnswerNum, tvWordUnanswered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
