/*
 * Exposes a student's name, answer and usable flag through getters only; nothing in the class sets
 * them.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 作答名单中的一名学生及其答案；usable 为 false 表示设备不可用
 */
public class AnswerItemBean implements Serializable {
    private String name;
    private String answer;
    private boolean usable;

    public String getAnswer() {
        return answer;
    }

    public String getName() {
        return name;
    }

    public boolean isUsable() {
        return usable;
    }
}
