/*
 * Shows the students who answered as rows, giving unusable entries a different background and
 * adding each student's answer text only when answer display is switched on.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

/**
 * 名称：提问答题重公开使用的学生回答成员展示
 */
public class AnswerStudentAdapter extends BaseQuickAdapter<AnswerItemBean, BaseViewHolder> {

    private boolean showAnswer;

    public AnswerStudentAdapter() {
        super(R.layout.item_answer_student_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItemBean item) {
        helper.setBackgroundRes(R.id.ly_item_student, item.isUsable() ? R.drawable.shape_round_white : R.drawable.shape_round_ck);
        helper.setText(R.id.tv_student_name, item.getName());
        // The answer view is shown only when display is on and the answer is non-empty. Otherwise
        // it is hidden, so a recycled row never keeps an earlier answer.
        if (showAnswer && CommonUtil.isNotEmpty(item.getAnswer())) {
            helper.setText(R.id.tv_student_answer, item.getAnswer());
            helper.setGone(R.id.tv_student_answer, true);
        } else {
            helper.setGone(R.id.tv_student_answer, false);
        }
    }

    /**
     * Does not refresh the list itself, so rows change only when they are next bound.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
