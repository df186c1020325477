/*
 * Lets the user pick an answer for a question, either any mix of the options A to F or one of two
 * judge buttons, and reports it on confirm. showWithAnswer (or show, which passes null) stores the
 * starting answer, and onStart then calls restoreSelection to rebuild the button states and the
 * selected set from it, so each reopening drops unconfirmed clicks. onClick routes option and
 * judge clicks to toggleAnswerOption and selectJudgeOption, which keep the set and the buttons'
 * selected flags in step. Confirm joins the set with "、" and calls the listener only when the
 * result differs from the starting answer.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Dialog for editing answer of a problem question
 */
public class LectureEditAnswerDialog extends Dialog implements View.OnClickListener {

	private String originalAnswer;                                                                  // 原始是问题的答案
	/**
	 * Insertion-ordered and free of duplicates, so the joined answer lists items in the order they
	 * were picked.
	 */
	private final LinkedHashSet<String> selectedAnswers = new LinkedHashSet<>();                    // 用户勾选的答案列表

	private final List<View> answerButtons = new ArrayList<>();												// 答案按钮列表
	/**
	 * Filled in onCreate in the order of answerButtonIds and judgeButtonIds; selectJudgeOption
	 * reads judgeButtons by index, so index 0 is btn_answer_right and index 1 is btn_answer_wrong.
	 */
	private final List<View> judgeButtons = new ArrayList<>();													// 判断对错的按钮列表

	private final int[] answerButtonIds = new int[]{
			R.id.btn_answer_a, R.id.btn_answer_b, R.id.btn_answer_c,                            // A、B、C、D、E、F
			R.id.btn_answer_d, R.id.btn_answer_e, R.id.btn_answer_f                            // 答案按钮
	};
	private final int[] judgeButtonIds = new int[]{
			R.id.btn_answer_right, R.id.btn_answer_wrong                                        // 判断对错按钮
	};
	/**
	 * Null when the one-argument constructor is used, and confirmAnswer then only dismisses.
	 */
	private AnswerConfirmListener listener;                                                         // 答案确认按钮点击事件监听

	public LectureEditAnswerDialog(@NonNull Context context) {
		super(context, R.style.CustomDialogTheme);
	}

	public LectureEditAnswerDialog(@NonNull Context context, AnswerConfirmListener listener) {
		this(context);
		this.listener = listener;
	}

	/**
	 * 当用户点击确认按钮时的调用
	 */
	private void confirmAnswer() {
		String currentAnswer = joinSelectedAnswers();
		// An unchanged answer, including "" against an empty selection, produces no callback; the
		// dialog closes either way.
		if (!currentAnswer.equals(originalAnswer)) {
			if (listener != null)
				listener.onAnswerConfirmed(joinSelectedAnswers());
		}
		dismiss();
	}

	/**
	 * 以中文顿号分隔答案项，并返回合并后的答案
	 */
	private String joinSelectedAnswers() {
		// Each item is prefixed with "、" and the single leading separator is cut off: {A, C}
		// builds "、A、C" and returns "A、C", and an empty set returns "".
		StringBuilder answerBuilder = new StringBuilder("");
		for (String item : selectedAnswers) {
			answerBuilder.append("、").append(item);
		}
		return answerBuilder.length() > 0 ? answerBuilder.substring(1) : answerBuilder.toString();
	}

	/**
	 * 当用户点击对/错按钮时的调用
	 *
	 * @param view : 当前视图
	 * @param tag  : 用户选择的答案
	 */
	private void selectJudgeOption(View view, String tag) {
		// If the only pick is "0", the second judge button is cleared unless it is the one
		// clicked, and "1" does the same for the first; any other state holds option picks or
		// nothing, so all option buttons are cleared.
		if (selectedAnswers.size() == 1 && selectedAnswers.contains("0")) {
			if (judgeButtons.get(1).getId() != view.getId()) {
				judgeButtons.get(1).setSelected(false);
			}
		} else if (selectedAnswers.size() == 1 && selectedAnswers.contains("1")) {
			if (judgeButtons.get(0).getId() != view.getId()) {
				judgeButtons.get(0).setSelected(false);
			}
		} else {
			for (View button : answerButtons)
				button.setSelected(false);
		}
		selectedAnswers.clear();
		// Clicking the judge button that is already on turns it off and leaves the set empty.
		view.setSelected(!view.isSelected());
		if (view.isSelected())
			selectedAnswers.add(tag);
	}

	/**
	 * 当用户点击A~F选项按钮时的调用
	 */
	private void toggleAnswerOption(View view, String tag) {
		// A judge pick is not mixed with options: it and both judge buttons are cleared before the
		// option toggles.
		if (selectedAnswers.contains("1") || selectedAnswers.contains("0")) {
			for (View button : judgeButtons)
				button.setSelected(false);
			selectedAnswers.clear();
		}
		view.setSelected(!view.isSelected());
		if (view.isSelected())
			selectedAnswers.add(tag);
		else
			selectedAnswers.remove(tag);
	}

	/**
	 * 根据原始答案重新设置答题按钮的选择状态
	 */
	private void restoreSelection() {
		// Clears button states left from a previous showing before the starting answer is read.
		if (!selectedAnswers.isEmpty()) {
			for (View button : answerButtons)
				button.setSelected(false);
			for (View judgeButton : judgeButtons)
				judgeButton.setSelected(false);
			selectedAnswers.clear();
		}
		if (CommonUtil.isEmpty(originalAnswer))
			return;
		String[] answers = originalAnswer.split("、");
		// split drops trailing empty strings, so a string made only of separators, such as "、",
		// yields no items and the whole string is taken as one item.
		if (answers.length == 0) {
			answers = new String[]{originalAnswer};
		}
		// Each item is added to the set even when no button carries its tag; an item matching a
		// judge tag ends the whole loop, so later items are not restored.
		ff:
		for (String s : answers) {
			selectedAnswers.add(s);
			for (View judgeButton : judgeButtons) {
				if (s.equals(judgeButton.getTag())) {
					judgeButton.setSelected(true);
					break ff;
				}
			}
			for (View button : answerButtons) {
				if (s.equals(button.getTag())) {
					button.setSelected(true);
				}
			}
		}
	}

	/**
	 * 以传入的答案为题参数，显示Dialog
	 *
	 * @param answer ; 答案
	 */
	public void showWithAnswer(String answer) {
		// Null becomes "" so confirmAnswer can compare with equals; super.show is called because
		// show is overridden to come back here.
		originalAnswer = CommonUtil.isEmpty(answer) ? "" : answer;
		super.show();
	}

	@Override
	public void onClick(View v) {
		// The button's tag is the answer item it stands for.
		String tag = (String) v.getTag();
		switch (v.getId()) {
			case R.id.btn_answer_a:
			case R.id.btn_answer_b:
			case R.id.btn_answer_c:
			case R.id.btn_answer_d:
			case R.id.btn_answer_e:
			case R.id.btn_answer_f:
				toggleAnswerOption(v, tag);
				break;

			case R.id.btn_answer_right:
			case R.id.btn_answer_wrong:
				selectJudgeOption(v, tag);
				break;

			case R.id.btn_answer_confirm:
				confirmAnswer();
				break;

			case R.id.btn_close:
				// Closes without reporting any answer.
				this.cancel();
				break;
		}
	}

	// --------------------------------- protected methods ---------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lecture_edit_answer);
		// The button lists are filled here, so restoreSelection and the click handlers rely on
		// onCreate having run.
		for (int answerButtonId : answerButtonIds) {
			View button = findViewById(answerButtonId);
			button.setOnClickListener(this);
			answerButtons.add(button);
		}
		for (int judgeButtonId : judgeButtonIds) {
			View button = findViewById(judgeButtonId);
			button.setOnClickListener(this);
			judgeButtons.add(button);
		}
		findViewById(R.id.btn_answer_confirm).setOnClickListener(this);
		findViewById(R.id.btn_close).setOnClickListener(this);

		// 设置宽高
		Window window = getWindow();
		if (window == null) return;
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Half the screen width, full height, docked to the right edge.
		lp.width = dm.widthPixels / 2;
		lp.height = dm.heightPixels;
		lp.gravity = Gravity.RIGHT;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.Anim_RightAppear);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each showing, after onCreate, so the buttons always start from originalAnswer.
		restoreSelection();
	}

	@Override
	public void show() {
		showWithAnswer(null);
	}

	// --------------------------------- ICallback -----------------------------------------------------
	public interface AnswerConfirmListener {
		void onAnswerConfirmed(String answer);
	}

}
