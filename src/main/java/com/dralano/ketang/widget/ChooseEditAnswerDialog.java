/*
 * Shows a panel on the right, half the screen wide, where four option buttons are toggled and the
 * chosen values are returned as one string joined by 、. showWithAnswer stores the starting answer,
 * and onStart rebuilds the selected set and button states from it each time the dialog appears,
 * which drops toggles that were never confirmed. Confirm joins the selection in click order and
 * calls AnswerConfirmListener only when the result differs from the starting answer, while close
 * cancels without a callback.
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

import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 可多选，单选，可复选,编辑答案弹框为例进行说明；
 *
 * 选项： A，正方形  B 圆形 C长方形，D梯形。
 *
 * ①选中B,C，答案显示：【B、C】
 *
 *
 */

public class ChooseEditAnswerDialog extends Dialog implements View.OnClickListener {
    //记录原始答案
    private String originalAnswer;

    /**
     * Insertion-ordered, so the joined answer follows the order options were picked: picking C
     * then B gives C、B. Being a set, it also holds each option only once.
     */
    private final LinkedHashSet<String> selectedAnswers = new LinkedHashSet<>();
    private final List<View> optionViews = new ArrayList<>();

    /**
     * A B C D 选项按钮数组
     */
    private final int[] optionIds = new int[]{
            R.id.btn_answer_a,
            R.id.btn_answer_b,
            R.id.btn_answer_c,
            R.id.btn_answer_d,
    };

    //----------------------------------------------------------------------------------------------------------------------------
    private AnswerConfirmListener listener;

    public interface AnswerConfirmListener {

        void onAnswerConfirmed(String answer);
    }

    public ChooseEditAnswerDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    public ChooseEditAnswerDialog(Context context, AnswerConfirmListener hotUrlDialogListener) {
        this(context);
        this.listener = hotUrlDialogListener;
    }

    /**
     * 确认答案
     */
    private void confirmAnswer() {
        String selected = joinSelectedAnswers();
        //只有改变才调用确认回调
        if (!selected.equals(originalAnswer)) {
            if (listener != null) {
                //触发确认事件
                listener.onAnswerConfirmed(joinSelectedAnswers());
            }
        }
        // Dismisses whether or not the answer changed.
        dismiss();
    }

    /**
     * 按序重新组织选项结果
     *
     * @return
     */
    private String joinSelectedAnswers() {
        // Each part is preceded by 、 and substring(1) drops the one leading separator: {B, C}
        // builds 、B、C and returns B、C, and an empty set returns an empty string.
        StringBuilder builder = new StringBuilder("");
        Iterator<String> iterator = selectedAnswers.iterator();
        while (iterator.hasNext()) {
            builder.append("、");
            builder.append(iterator.next());
        }
        if (builder.length() > 0) {
            return builder.substring(1);
        }
        return builder.toString();
    }

    /**
     * 切换选项
     *
     * @param answerView
     * @param option
     */
    private void toggleOption(View answerView, String option) {
        boolean selected = !answerView.isSelected();
        answerView.setSelected(selected);
        if (selected) {
            selectedAnswers.add(option);
        } else {
            selectedAnswers.remove(option);
        }
    }

    /**
     * 恢复选项
     */
    private void restoreSelection() {
        // Clears button states and values left from an earlier showing before the starting answer
        // is applied again.
        if (!selectedAnswers.isEmpty()) {
            for (View view : optionViews) {
                view.setSelected(false);
            }
            selectedAnswers.clear();
        }
        if (!CommonUtil.isEmpty(originalAnswer)) {
            String[] ary = originalAnswer.split("、");
            // split returns an empty array when the answer holds only separators, and the whole
            // string is then used as one part.
            if (ary.length == 0) {
                ary = new String[]{originalAnswer};
            }
            for (String s : ary) {
                // Parts are added even when no button tag matches, so they still appear in the
                // confirmed answer.
                selectedAnswers.add(s);

                for (View optionView : optionViews) {
                    if (s.equals(optionView.getTag())) {
                        optionView.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 以指定的原始答案显示弹框
     *
     * @param answer
     */
    public void showWithAnswer(String answer) {
        originalAnswer = answer;
        if (CommonUtil.isEmpty(originalAnswer)) {
            originalAnswer = "";
        }
        // Calls super.show, because the overridden show would reset the answer to empty.
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Tags are cast to String; for option buttons the tag is the value stored in the
        // selection.
        String value = (String) v.getTag();
        switch (v.getId()) {
            case R.id.btn_answer_a:
            case R.id.btn_answer_b:
            case R.id.btn_answer_c:
            case R.id.btn_answer_d:
                toggleOption(v, value);
                break;
            case R.id.btn_answer_confirm:
                confirmAnswer();
                break;
            case R.id.btn_close:
                // Closes without calling the listener.
                cancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_edit_answer);
        for (int ansid : optionIds) {
            View view = findViewById(ansid);
            view.setOnClickListener(this);
            optionViews.add(view);
        }
        findViewById(R.id.btn_answer_confirm).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lays = window.getAttributes();
            int width = dm.widthPixels;
            // Half the screen width and full height, placed against the right edge with a slide-in
            // animation.
            lays.width = width / 2;
            lays.height = dm.heightPixels;
            lays.gravity = Gravity.RIGHT;
            window.setAttributes(lays);
            window.setWindowAnimations(R.style.Anim_RightAppear);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every showing, so reopening resets the buttons to the stored answer.
        restoreSelection();
    }

    @Override
    public void show() {
        // A plain show starts with no previous answer.
        showWithAnswer(null);
    }
}
