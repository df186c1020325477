/*
 * Shows a quiz panel for a course item. bindWare chooses between an answer button and a see-result
 * row from the item's question and answered flags, while startAnswer switches to a live panel with
 * a running timer and a responder count. The timer's tick listener keeps answerTimeMillis current,
 * and updateAnsweredCount raises the count only during that live phase. Clicks are mapped to four
 * listener callbacks, and setMicroCourse turns the see-result button into a re-answer action. The
 * live phase, marked by lyAnswerQuestion being visible, locks out bindWare until stopAnswer hides
 * it.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

public class AnswerQuestionView extends FrameLayout {
    /**
     * When true, onClick reroutes the see-result button to the re-answer path.
     */
    private boolean microCourse;

    @BindView(R.id.ctr_answer_time)
    Chronometer ctrAnswerTime;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.ly_unanswered)
    ViewGroup lyUnanswered;
    @BindView(R.id.ly_answer_question)
    LinearLayout lyAnswerQuestion;
    @BindView(R.id.ly_see_answer_result)
    LinearLayout lySeeAnswerResult;
    @BindView(R.id.btn_answer_question)
    Button btnAnswerQuestion;
    @BindView(R.id.btn_see_answer_result)
    Button btnSeeAnswerResult;
    @BindView(R.id.tv_afresh_answer_question)
    TextView tvAfreshAnswerQuestion;

    private int answeredCount;
    /**
     * Elapsed answering time, refreshed only on each chronometer tick, so it can trail the real
     * elapsed time by up to one tick; startAnswer resets it to 0.
     */
    private long answerTimeMillis;
    private OnAnswerQuestionListener listener;

    public AnswerQuestionView(Context context) {
        super(context);
        initView();
    }

    public AnswerQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnswerQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_answer_question, this);
        ButterKnife.bind(this);

        // Each tick subtracts the base set in startAnswer from the current time, stores the result
        // for the stop callback and replaces the chronometer's default text with the formatted
        // string.
        ctrAnswerTime.setOnChronometerTickListener(chronometer -> {
            answerTimeMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.setText(getContext().getString(R.string.dyna_answer_time,
                    CommonUtil.formatHms(answerTimeMillis)));
        });
    }

    /**
     * The live answering phase is defined only by lyAnswerQuestion's visibility: startAnswer shows
     * it and stopAnswer hides it.
     */
    public boolean isAnswering() {
        return lyAnswerQuestion.getVisibility() == VISIBLE;
    }

    /**
     * 根据课件信息设置问答按钮的显示
     */
    public void bindWare(@NonNull CourseContent wareBean) {
        // 答题状态下显示状态不可切换
        if (isAnswering()) {
            // Keeps the panel visible mid-answer, so binding a new item cannot hide the running
            // timer.
            setVisibility(VISIBLE);
            return;
        }

        //显示问答
        btnAnswerQuestion.setText(
                getContext().getString(R.string.dyna_answer_question_type, wareBean.getQuestionTypeString()));
        // Example: an unanswered question shows this button and hides the result row; an answered
        // item shows only the result row; an unanswered non-question item leaves both gone, so the
        // whole view is hidden below.
        btnAnswerQuestion.setVisibility(wareBean.isQuestion() && !wareBean.isAnswered() ? VISIBLE : GONE);

        lySeeAnswerResult.setVisibility(wareBean.isAnswered() ? VISIBLE : GONE);//已答题时显示看结果
        setVisibility(btnAnswerQuestion.getVisibility() == VISIBLE || lySeeAnswerResult.getVisibility() == VISIBLE ?
                VISIBLE : GONE);
    }

    public void startAnswer() {
        btnAnswerQuestion.setVisibility(GONE);
        lySeeAnswerResult.setVisibility(GONE);
        // Clears the previous session's time and count so the stop callback and
        // updateAnsweredCount start fresh; the chronometer is stopped, rebased to now and
        // restarted, so elapsed time begins at 0.
        answerTimeMillis = 0;
        ctrAnswerTime.stop();
        answeredCount = 0;
        tvAnswerNum.setText(getContext().getString(R.string.dyna_answered_people_num, 0));
        ctrAnswerTime.setBase(SystemClock.elapsedRealtime());
        ctrAnswerTime.start();
        lyAnswerQuestion.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Leaves the live phase, which re-enables bindWare; it does not notify the listener, and only
     * the stop-button path in onClick reports the time.
     */
    public void stopAnswer() {
        ctrAnswerTime.stop();
        lyAnswerQuestion.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void updateAnsweredCount(int count) {
        // Counts only rise within a session and are ignored outside it: after 3, a later 2 or 3 is
        // dropped, while 5 updates the text.
        if (answeredCount >= count || lyAnswerQuestion.getVisibility() != VISIBLE) {
            return;
        }

        answeredCount = count;
        tvAnswerNum.setText(getContext().getString(R.string.dyna_answered_people_num, count));
    }

    @OnClick({R.id.btn_answer_question, R.id.btn_see_answer_result, R.id.tv_afresh_answer_question,
            R.id.btn_stop_answer, R.id.tv_word_unanswered})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_answer_question:
            case R.id.tv_afresh_answer_question:
                if (listener != null) {
                    listener.onAnswerClick();
                }
                break;
            case R.id.btn_see_answer_result:
                if (microCourse) {
                    // Re-dispatches as the re-answer view, so in micro-course mode this button
                    // ends in onAnswerClick rather than onSeeResultClick.
                    onClick(tvAfreshAnswerQuestion);
                } else {
                    if (listener != null) {
                        listener.onSeeResultClick();
                    }
                }
                break;
            case R.id.btn_stop_answer:
                // Stopping first freezes answerTimeMillis at its last tick value before it is
                // passed on; the panel stays visible until stopAnswer is called.
                ctrAnswerTime.stop();
                if (listener != null) {
                    listener.onStopAnswer(answerTimeMillis);
                }
                break;
            case R.id.tv_word_unanswered:
                if (listener != null) {
                    listener.onUnansweredClick();
                }
                break;
        }
    }

    public void setMicroCourse(boolean microCourse) {
        // The flag follows the argument, but the hiding and relabelling below run for either
        // value.
        this.microCourse = microCourse;

        // 小节课隐藏部分功能
        lyUnanswered.setVisibility(GONE);
        btnSeeAnswerResult.setText(R.string.afresh_answer_question);
        tvAfreshAnswerQuestion.setVisibility(GONE);
    }

    public void setOnAnswerQuestionListener(OnAnswerQuestionListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerQuestionListener {
        void onAnswerClick();

        void onSeeResultClick();

        void onStopAnswer(long timeMillis);

        void onUnansweredClick();
    }
}
