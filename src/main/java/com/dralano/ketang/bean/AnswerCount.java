/*
 * Read-only pair of counts: how many answered and how many did not answer.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class AnswerCount implements Serializable {
    private int answerNum;
    private int unAnswerNum;

    public int getAnswerNum() {
        return answerNum;
    }

    public int getUnAnswerNum() {
        return unAnswerNum;
    }
}
