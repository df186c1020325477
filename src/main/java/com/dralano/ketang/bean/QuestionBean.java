package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 微课中某班级的题目（getWkAnswerQuestions 的列表项）
 */
public class QuestionBean implements Serializable {
}
