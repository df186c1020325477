/*
 * Carries the result statistics for one question: totals, cost time, the answer, and right, wrong
 * and give-up counts with their percentages. It also holds a count and a percentage for each of
 * options A to F and for true and false. Counts are ints and percentages are Strings kept as they
 * are set, so nothing here derives one from the other or checks that the counts sum to totalNum.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class AnswerStatistics implements Serializable {

    private int id;
    private int answerType;
    private int picId;
    private int recordId;
    private int totalNum;
    private int costTime;

    /**
     * The answer kept as a plain string; its format is not checked here.
     */
    private String answer;

    private int rightNum;
    /**
     * Every percentage field has a getter but no setter, so it can only be filled without the
     * setters, for example when the object is deserialized.
     */
    private String rightPercentage;
    private int wrongNum;
    private String wrongPercentage;
    private int giveupNum;
    private String giveupPercentage;
    private int totalWrongNum;
    private String totalWrongPercentage;

    /**
     * Counts for choices A to F. Each count has a getter and a setter, while its matching
     * percentage has only a getter.
     */
    private int numA;
    private String aPercentage;
    private int numB;
    private String bPercentage;
    private int numC;
    private String cPercentage;
    private int numD;
    private String dPercentage;
    private int numE;
    private String ePercentage;
    private int numF;
    private String fPercentage;
    /**
     * Counts and percentages for true and false answers.
     */
    private int numTrue;
    private String truePercentage;
    private int numFalse;
    private String falsePercentage;

    public String getAnswer() {
        return answer;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getaPercentage() {
        return aPercentage;
    }

    public String getbPercentage() {
        return bPercentage;
    }

    public String getcPercentage() {
        return cPercentage;
    }

    public String getdPercentage() {
        return dPercentage;
    }

    public String getePercentage() {
        return ePercentage;
    }

    public String getfPercentage() {
        return fPercentage;
    }

    public int getCostTime() {
        return costTime;
    }

    public String getFalsePercentage() {
        return falsePercentage;
    }

    public int getGiveupNum() {
        return giveupNum;
    }

    public String getGiveupPercentage() {
        return giveupPercentage;
    }

    public int getId() {
        return id;
    }

    public int getNumA() {
        return numA;
    }

    public int getNumB() {
        return numB;
    }

    public int getNumC() {
        return numC;
    }

    public int getNumD() {
        return numD;
    }

    public int getNumE() {
        return numE;
    }

    public int getNumF() {
        return numF;
    }

    public int getNumFalse() {
        return numFalse;
    }

    public int getNumTrue() {
        return numTrue;
    }

    public int getPicId() {
        return picId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getRightNum() {
        return rightNum;
    }

    public String getRightPercentage() {
        return rightPercentage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalWrongNum() {
        return totalWrongNum;
    }

    public String getTotalWrongPercentage() {
        return totalWrongPercentage;
    }

    public String getTruePercentage() {
        return truePercentage;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public String getWrongPercentage() {
        return wrongPercentage;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The parameter is named questionType, but it is stored in answerType.
     */
    public void setAnswerType(int questionType) {
        this.answerType = questionType;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setGiveupNum(int giveupNum) {
        this.giveupNum = giveupNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumA(int numA) {
        this.numA = numA;
    }

    public void setNumB(int numB) {
        this.numB = numB;
    }

    public void setNumC(int numC) {
        this.numC = numC;
    }

    public void setNumD(int numD) {
        this.numD = numD;
    }

    public void setNumE(int numE) {
        this.numE = numE;
    }

    public void setNumF(int numF) {
        this.numF = numF;
    }

    public void setNumFalse(int numFalse) {
        this.numFalse = numFalse;
    }

    public void setNumTrue(int numTrue) {
        this.numTrue = numTrue;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalWrongNum(int totalWrongNum) {
        this.totalWrongNum = totalWrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

}
