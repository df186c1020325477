/*
 * Panel for a timed quick-answer round that switches between three states by visibility: a start
 * button, a running timer with a count of people chosen, and a see-results row. setChooseOneAnswer
 * stores the answer and shows the start button. startQuestion resets the Chronometer and starts
 * it, updateChosenCount raises the count while the timer runs, and showResult stops the timer and
 * shows the results row. Taps go through onClick to an OnAnswerQuestionListener, while the caller
 * moves the panel between states by calling these methods.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

public class AnswerChooseView extends FrameLayout {

  @BindView(R.id.ctr_answer_time)
  Chronometer ctrAnswerTime;

  @BindView(R.id.tv_answer_num)
  TextView tvAnswerNum;

  @BindView(R.id.ly_unanswered)
  ViewGroup lyUnanswered;

  @BindView(R.id.ly_answer_question)
  LinearLayout lyAnswerQuestion;  //开始抢答中

  @BindView(R.id.ly_see_answer_result)
  LinearLayout lySeeAnswerResult; //抢答结束

  @BindView(R.id.btn_answer_question)
  Button btnAnswerQuestion;   // 开始抢答

  @BindView(R.id.btn_see_answer_result)
  Button btnSeeAnswerResult;      // 查看抢答已完成

  @BindView(R.id.tv_afresh_answer_question)
  TextView tvAfreshAnswerQuestion;
  
  private OnAnswerQuestionListener listener;

  /**
   * Highest count shown in the current round; startQuestion sets it back to zero.
   */
  private int chosenCount;

  /**
   * Answer text from the last setChooseOneAnswer call. showIfHasAnswer makes the panel visible
   * only when this is not empty.
   */
  private String chosenAnswer;

  /**
   * When true, the see-result button acts as the re-answer link instead of asking for results.
   */
  private boolean answerAgainMode;

  /**
   * Milliseconds since the timer base, refreshed on each Chronometer tick and reported when the
   * stop button is tapped.
   */
  private long elapsedTime;

  public AnswerChooseView(Context context) {
    super(context);
    initView();
  }

  public AnswerChooseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AnswerChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.layout_answer_choose, this);
    // Binding has to come after inflate, because the bound ids live in the inflated layout.
    ButterKnife.bind(this);
    ctrAnswerTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
      @Override
      public void onChronometerTick(Chronometer chronometer) {
        // Replaces the Chronometer's own text with the string resource. For example, a base set
        // 65,000 ms ago gives elapsedTime 65000, which CommonUtil.formatHms then formats.
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(getContext().getString(R.string.dyna_answer_time, CommonUtil.formatHms(elapsedTime)));
      }
    });
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  public boolean isAnswering() {
    // The answering state is read from visibility: the answering row being visible is what counts
    // as answering.
    return lyAnswerQuestion.getVisibility() == View.VISIBLE;
  }

  public void showIfHasAnswer() {
    if (CommonUtil.isNotEmpty(chosenAnswer)) {
      setVisibility(View.VISIBLE);
    }
  }

  // 开始答题并计时
  public void startQuestion() {
    btnAnswerQuestion.setVisibility(View.GONE);
    lySeeAnswerResult.setVisibility(View.GONE);

    elapsedTime = 0;
    // Stops any earlier run before moving the base to now, so the timer restarts from zero.
    ctrAnswerTime.stop();
    chosenCount = 0;
    tvAnswerNum.setText(getContext().getString(R.string.dyna_chose_people_num, 0));    // 已选人数
    ctrAnswerTime.setBase(SystemClock.elapsedRealtime());
    ctrAnswerTime.start();
    lyAnswerQuestion.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);
  }

  // 显示抢答结果
  public void showResult() {
    ctrAnswerTime.stop();
    lyAnswerQuestion.setVisibility(View.GONE);
    lySeeAnswerResult.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);
  }

  // 更新已选人数
  public void updateChosenCount(int chosenCount) {
    // Applies only increases, and only while the answering row is visible. With 3 shown, an update
    // of 2 is ignored and an update of 5 replaces it.
    if (this.chosenCount < chosenCount && lyAnswerQuestion.getVisibility() == View.VISIBLE) {
      this.chosenCount = chosenCount;
      tvAnswerNum.setText(getContext().getString(R.string.dyna_chose_people_num, chosenCount));
    }
  }

  @OnClick({R.id.btn_answer_question, R.id.tv_afresh_answer_question, R.id.btn_stop_answer, R.id.btn_see_answer_result, R.id.tv_word_unanswered})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_answer_question:
      case R.id.tv_afresh_answer_question:
        if (listener != null) {
          listener.onAnswerQuestion();
        }
        break;
      case R.id.btn_stop_answer:
        ctrAnswerTime.stop();
        if (listener != null) {
          // Reports elapsedTime as it stood at the last tick, not a new reading taken when stop is
          // tapped.
          listener.onStopAnswer(elapsedTime);
        }
        break;
      case R.id.btn_see_answer_result:
        if (answerAgainMode) {
          // Reuses the re-answer branch, which ends in onAnswerQuestion.
          onClick(tvAfreshAnswerQuestion);
        } else {
          if (listener != null) {
            listener.onSeeAnswerResult();
          }
        }
        break;
      case R.id.tv_word_unanswered:
        if (listener != null) {
          listener.onWordUnanswered();
        }
        break;
      default:
        break;
    }
  }

  public void setChooseOneAnswer(String chosenAnswer) {
    this.chosenAnswer = chosenAnswer;
    ctrAnswerTime.stop();
    lyAnswerQuestion.setVisibility(View.GONE);
    lySeeAnswerResult.setVisibility(View.GONE);
    
    // An empty answer hides the whole panel and leaves the start button's text unchanged.
    if (CommonUtil.isEmpty(chosenAnswer)) {
      setVisibility(View.GONE);
      return;
    }
    // Answers are separated by the 、 mark. "A、C" splits into two parts and picks the multi-choice
    // label, while "B" picks the single-choice label.
    String[] answers = chosenAnswer.split("、");
    boolean multi = answers.length > 1;
    btnAnswerQuestion.setText(getContext().getString(R.string.dyna_answer_choose_type, multi ? "多项" : "单项"));
    btnAnswerQuestion.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);
  }

  public void setOnAnswerQuestionListener(OnAnswerQuestionListener listener) {
    this.listener = listener;
  }

  public interface OnAnswerQuestionListener {
    void onAnswerQuestion();

    void onStopAnswer(long elapsedTime);

    void onWordUnanswered();

    void onSeeAnswerResult();
  }
}
