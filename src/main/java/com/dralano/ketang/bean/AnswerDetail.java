/*
 * Models one option row of a question's answer breakdown for an expandable multi-type list.
 * AnswerDetail is the parent row, with item type 0 and level 0. Its AnswerStudent children report
 * item type 1, so the adapter can pick a separate layout for each kind. The adapter flips expanded
 * through setExpanded and reads getSubItems to insert or remove the child rows.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个选项的作答情况（可展开的标题行），subItems 为选了该项的学生
 */
public class AnswerDetail implements MultiItemEntity, IExpandable<AnswerDetail.AnswerStudent>, Serializable {
    private String title;
    private int num;
    private boolean correctAnswer;
    /**
     * The only field with a setter; the list changes it as the row is opened or closed.
     */
    private boolean expanded;
    /**
     * Returned as is by getSubItems, null included.
     */
    private List<AnswerStudent> subItems;

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<AnswerStudent> getSubItems() {
        return subItems;
    }

    @Override
    public int getLevel() {
        // Level 0 marks the top tier; the children are not expandable themselves.
        return 0;
    }

    @Override
    public int getItemType() {
        // Parent rows use type 0 and child rows type 1; the two values must stay different so each
        // maps to its own layout.
        return 0;
    }

    /**
     * status 0 means the student has not answered.
     */
    public static class AnswerStudent implements MultiItemEntity, Serializable {
        private String name;
        private String answer;
        private int status;

        public String getAnswer() {
            return answer;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
