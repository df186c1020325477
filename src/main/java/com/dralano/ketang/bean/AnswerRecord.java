/*
 * Serializable value holder for one answer entry: an id and an answer type as ints, the answer
 * text, an image path, a position, chapter, custom and test labels, and an int result flag. It has
 * getters for all nine fields and setters for six of them.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape,
 * and adding or removing fields changes it.
 */
public class AnswerRecord implements Serializable {

    private int answerInfoId;
    private int answerType;
    private String answerResult;
    private String imagePath;
    private String chapterLabel;// 章节标签
    private String customLabel;// 自定义标签
    private String position;
    private String testLabel;// 考试标签
    private int result;// 是否正确

    public int getAnswerInfoId() {
        return answerInfoId;
    }

    public String getAnswerResult() {
        return answerResult;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getChapterLabel() {
        return chapterLabel;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPosition() {
        return position;
    }

    public int getResult() {
        return result;
    }

    public String getTestLabel() {
        return testLabel;
    }

    public void setAnswerInfoId(int answerInfoId) {
        this.answerInfoId = answerInfoId;
    }

    public void setAnswerResult(String answerResult) {
        this.answerResult = answerResult;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
